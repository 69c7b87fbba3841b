/*
 * Invoked once per load request for a native slot. Any kind other than 0 hands the whole request
 * to BannerLoadTask. Kind 0 checks the remote config, reuses or creates the placement's Yandex
 * loader, and may show a loading placeholder. It then loads, with lifecycle-bound LiveData that
 * route results to the caller's callbacks.
 */
package com.hm.admanagerx

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.hm.admanagerx.yandax.YandexNativeAdX
import kotlin.jvm.internal.Ref

/**
 * Loads a native ad into [container] each time it is invoked: kind 0 a Yandex native ad laid out
 * by [nativeAdType], any other kind a Google native ad (BannerLoadTask's native load).
 */
class NativeAdLoadAction(
    private val configManager: AdConfigManager,
    private val onAdDenied: (() -> Unit)?,
    private val adsManager: ParentAdsManagerX,
    private val container: FrameLayout?,
    private val owner: LifecycleOwner,
    private val nativeAdType: NativeAdType,
    private val onAdLoaded: (() -> Unit)?,
    private val onAdShown: (() -> Unit)?,
    private val onAdFailed: ((String) -> Unit)?,
    private val onAdClicked: (() -> Unit)?,
    private val onAdImpression: (() -> Unit)?,
    private val onAdClosed: (() -> Unit)?,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * Passed as the load callback, so the caller's loaded and shown callbacks both run when an ad
     * arrives.
     */
    private val onLoadedAndShown: () -> Unit = {
        onAdLoaded?.invoke()
        onAdShown?.invoke()
    }

    override fun invoke(p1: Any?) {
        if (kind != 0) {
            BannerLoadTask(configManager, onAdDenied, adsManager, container, owner, onLoadedAndShown, onAdFailed, onAdClicked, onAdClosed)
                .invoke(p1)
            return
        }
        val adConfig = configManager.adConfig.fetchAdConfigFromRemote(configManager.name)
        if (shouldSkipAd(adsManager.application, adConfig)) {
            onAdDenied?.invoke()
            logWithArrowTag("${configManager.name}_${adConfig.adType} Ad request denied")
            return
        }
        // One Yandex loader per placement name, made on first use and reused after that.
        val loader = adsManager.yandexNativeAds.getOrPut(configManager.name) { YandexNativeAdX(adsManager.application) }
        container.clearAdContainer(owner)
        // A placeholder goes in only for an empty container, when the config asks for one and no
        // load is already running.
        if (container != null && container.childCount == 0 && adConfig.isShowLoadingBeforeAd && !loader.isLoading) {
            showShimmerPlaceholder(adsManager.application, container, nativeAdType.layoutId)
        }
        val holder = Ref.ObjectRef<YandexNativeAdX>().apply { element = loader }
        loader.loadAd(
            configManager,
            observeAdLiveData(owner, AdLoadCallback(onLoadedAndShown, holder, container, 0)),
            observeAdLiveData(owner, TypedCallbackWrapper(13, onAdFailed)),
            observeAdLiveData(owner, CallbackInvoker(CallbackInvoker.INVOKER_7, onAdDenied))
        )
    }
}
