/*
 * Requests one Yandex app-open ad for a placement when asked, and keeps it in appOpenAd. A request
 * is denied, and onAdDenied is told, when shouldSkipAd says so, a load is in flight, an ad is
 * already held or AdsManagerX is not initialised. Otherwise the ad or the error description is
 * posted to the given LiveData. Nothing in this class clears appOpenAd, so once an ad is held,
 * every later request is denied until other code empties it.
 */
package com.hm.admanagerx.yandax

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import com.hm.admanagerx.logError
import com.hm.admanagerx.shouldSkipAd
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError

/**
 * Loads the Yandex app-open ad of a placement on request (AdsManagerX.loadAd in the Russian
 * region).
 */
class YandexAppOpenAdX(application: Application) {

    private val context: Context = application
    var appOpenAd: AppOpenAd? = null
    lateinit var adConfigManager: AdConfigManager
    private var isLoading = false
    /**
     * Built on first use; loadAd sets adConfigManager before the tracker is first touched.
     */
    private val analyticsTracker by lazy { AdAnalyticsTracker(adConfigManager.name) }

    fun loadAd(
        adConfigManager: AdConfigManager,
        onAdLoaded: MutableLiveData<in AppOpenAd>?,
        onAdFailed: MutableLiveData<in String>?,
        onAdDenied: MutableLiveData<in Unit>?
    ) {
        this.adConfigManager = adConfigManager
        // Kept local, so the config is re-read for each request and not stored between calls.
        val adConfig = adConfigManager.adConfig.fetchAdConfigFromRemote(adConfigManager.name)
        if (shouldSkipAd(context, adConfig) || isLoading || appOpenAd != null || !AdsManagerX.isInitialized) {
            onAdDenied?.postValue(Unit)
            logError("y_${adConfigManager.name}_${adConfig.adType} Ad request denied", TAG)
            return
        }
        analyticsTracker.trackAdRequest()
        // Set before the loader starts so that overlapping calls are denied; both listener
        // callbacks clear it.
        isLoading = true
        // The listener is attached inside apply before loadAd is called on the same loader, so no
        // result can arrive without a listener.
        AppOpenAdLoader(context).apply {
            setAdLoadListener(object : AppOpenAdLoadListener {
                override fun onAdLoaded(ad: AppOpenAd) {
                    isLoading = false
                    appOpenAd = ad
                    onAdLoaded?.postValue(ad)
                    analyticsTracker.trackAdLoaded()
                }

                override fun onAdFailedToLoad(error: AdRequestError) {
                    isLoading = false
                    onAdFailed?.postValue(error.description)
                    analyticsTracker.trackAdLoadFailed()
                }
            })
        }.loadAd(AdRequestConfiguration.Builder(adConfig.adIdYandex).build())
    }

    companion object {
        private const val TAG = "YandexAppOpenAdX"
    }
}
