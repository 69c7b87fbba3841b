/*
 * One callback class drives the banner fallback, and the constructor used picks its kind. Kind 0
 * waits 3000 ms on the main looper and then runs DelayedAdTask, which shows the native ad if it
 * arrived late and otherwise runs the fallback function. Kind 1 shows the loaded banner from its
 * BannerAdsLoaderX in the container, logs success and calls onFinished.
 */
package com.hm.admanagerx

import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Ref

class BannerFallbackCallback private constructor(val kind: Int, val container: FrameLayout?, val config: AdConfigManager, val onFinished: (() -> Unit)?, val loader: Any?, val size: Any?) : (Any?) -> Unit { constructor(container: FrameLayout?, loader: BannerAdsLoaderX, config: AdConfigManager, size: AdSize, onFinished: (() -> Unit)?): this(1, container, config, onFinished, loader, size){}
    /**
     * In this kind the size field holds the fallback function, which is handed to DelayedAdTask
     * unchanged.
     */
    constructor(loader: Ref.ObjectRef<*>, config: AdConfigManager, container: FrameLayout?, onFinished: (() -> Unit)?, size: (() -> Unit)?): this(0, container, config, onFinished, loader, size){}
                                      override operator fun invoke(p1: Any?) { when (kind) { 0 -> { p1 as Unit
        // give a late native ad a chance before giving up
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedAdTask(
                loader as Ref.ObjectRef<*>,
                config,
                container,
                onFinished,
                size as (() -> Unit)?,
                0
            ),
            3000
        ) } else -> { p1 as AdView
        container?.removeAllViews()
        (loader as BannerAdsLoaderX).showBannerAd(container)
        logError("${config.name} Fallback banner ($size) displayed successfully", "NativeAdLoaderX")
        onFinished?.invoke() } } } }
