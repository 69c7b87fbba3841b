/*
 * Requests one Yandex native ad for a placement and keeps it in nativeAd. loadAd denies a call
 * only while a load is in flight. When an ad is already held, it posts that same ad to onAdLoaded
 * without a new request, so repeated calls for the placement share one ad. Nothing in this class
 * clears nativeAd, so after the first success no further request is made here. Unlike the
 * full-screen loaders, no shouldSkipAd or initialisation check is applied.
 */
package com.hm.admanagerx.yandax

import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.NativeAdType
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import com.hm.admanagerx.logError
import com.hm.admanagerx.logFirebaseEvent
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration

/**
 * Loads the Yandex native ad of a placement; AdLoadCallback shows it. The loaded ad is handed out
 * again for later requests of the placement.
 */
class YandexNativeAdX(application: Application) {

    private val context: Context = application
    var nativeAd: NativeAd? = null
    lateinit var mAdConfigManager: AdConfigManager
    lateinit var adConfig: AdConfig
    var shownContainer: FrameLayout? = null
    var shownAdType: NativeAdType? = null
    var isAdShown = false
    var isLoading = false
    /**
     * Lazy, and built on first use with the manager that loadAd sets just before.
     */
    private val analyticsTracker by lazy { AdAnalyticsTracker(mAdConfigManager) }

    fun loadAd(
        adConfigManager: AdConfigManager,
        onAdLoaded: MutableLiveData<in NativeAd>?,
        onAdFailed: MutableLiveData<in String>?,
        onAdDenied: MutableLiveData<in Unit>?
    ) {
        mAdConfigManager = adConfigManager
        // Fetched on every call, though the tag and ad id are only used when a new request is
        // made.
        adConfig = adConfigManager.adConfig.fetchAdConfigFromRemote(adConfigManager.name)
        val tag = "y_${adConfigManager.name}_${adConfig.adType}"
        if (isLoading) {
            onAdDenied?.postValue(Unit)
            logError("$tag Ad request denied", TAG)
            return
        }
        val loadedAd = nativeAd
        if (loadedAd != null) {
            // Handed back without counting a request in the tracker or logging an event.
            onAdLoaded?.postValue(loadedAd)
            return
        }
        logError("$tag Ad load request", TAG)
        logFirebaseEvent(context, "${tag}_request")
        analyticsTracker.trackAdRequest()
        // Set before the request. Both listener callbacks clear it, so after a failure the next
        // call can try again.
        isLoading = true
        NativeAdLoader(context).apply {
            setNativeAdLoadListener(object : NativeAdLoadListener {
                override fun onAdLoaded(ad: NativeAd) {
                    logFirebaseEvent(context, "${tag}_loaded")
                    isLoading = false
                    nativeAd = ad
                    onAdLoaded?.postValue(ad)
                    analyticsTracker.trackAdLoaded()
                }

                override fun onAdFailedToLoad(error: AdRequestError) {
                    logError("${tag}_${error.description}", TAG)
                    isLoading = false
                    onAdFailed?.postValue(error.description)
                    analyticsTracker.trackAdLoadFailed()
                }
            })
        }.loadAd(NativeAdRequestConfiguration.Builder(adConfig.adIdYandex).build())
    }

    companion object {
        private const val TAG = "YandexNativeAdX"
    }
}
