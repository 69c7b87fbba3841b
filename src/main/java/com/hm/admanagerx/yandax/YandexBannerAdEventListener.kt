/*
 * Forwards the events of one Yandex banner to the YandexBannerAdX that owns it. It updates the
 * loader's isLoading, hasAd and hasError flags and posts to its LiveData, and every event is also
 * counted by the loader's tracker.
 */
package com.hm.admanagerx.yandax

import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.logError
import com.hm.admanagerx.logFirebaseEvent
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

/**
 * Passes the events of a Yandex banner on to its loader's LiveData.
 */
class YandexBannerAdEventListener(
    private val loader: YandexBannerAdX,
    private val configManager: AdConfigManager
) : BannerAdEventListener {

    /**
     * Built once from the manager's adConfig as it stands, not from the remote fetch.
     */
    private val tag = "y_${configManager.name}_${configManager.adConfig.adType}"

    override fun onAdLoaded() {
        logError("$tag Ad loaded", TAG)
        logFirebaseEvent(loader.context, "${tag}_loaded")
        loader.isLoading = false
        loader.hasAd = true
        // Nothing is posted if the loader's view has already been cleared, for example by destroy.
        loader.bannerAdView?.let { loader.adLiveData?.postValue(it) }
        loader.analyticsTracker().trackAdLoaded()
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        logError("${tag}_${error.description}", TAG)
        logFirebaseEvent(loader.context, "${tag}_failed")
        loader.isLoading = false
        // hasAd and hasError are only ever set here, never reset.
        loader.hasError = true
        loader.failLiveData?.postValue(error.description)
        loader.analyticsTracker().trackAdLoadFailed()
    }

    override fun onAdClicked() {
        loader.clickLiveData?.postValue(Unit)
        loader.analyticsTracker().trackAdClicked()
    }

    override fun onImpression(impressionData: ImpressionData?) {
        loader.analyticsTracker().trackAdImpression()
    }

    companion object {
        private const val TAG = "YandexBannerAdsLoaderX"
    }
}
