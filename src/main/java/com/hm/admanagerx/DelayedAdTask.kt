package com.hm.admanagerx

import android.widget.FrameLayout
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Kind 0 shows the native ad only if it has loaded and is not yet shown, then runs callback.
 * Otherwise it empties the container and runs fallbackCallback.
 */
class DelayedAdTask(val primary: Serializable?, val secondary: Any?, val container: Any?, val callback: Any?, val fallbackCallback: Any?, val kind: Int) : Runnable { override fun run() { when (kind) { 0 -> { if (((primary as Ref.ObjectRef<*>).element as NativeAdLoaderX).nativeAd != null && !(primary.element as NativeAdLoaderX).isAdShown) { logWithArrowTag("${(secondary as AdConfigManager).name} Ad loaded after request denial, displaying now")
        (primary.element as NativeAdLoaderX).showNativeAd(container as FrameLayout?)
        (callback as (() -> Unit)?)?.invoke() } else if ((primary.element as NativeAdLoaderX).nativeAd != null && (primary.element as NativeAdLoaderX).isAdShown) { logWithArrowTag("${(secondary as AdConfigManager).name} Ad loaded after request denial but already shown, not displaying")
        (container as FrameLayout?)?.removeAllViews()
        (fallbackCallback as (() -> Unit)?)?.invoke() } else { (container as FrameLayout?)?.removeAllViews()
        (fallbackCallback as (() -> Unit)?)?.invoke() } } } } }
