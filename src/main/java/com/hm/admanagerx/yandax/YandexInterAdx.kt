/*
 * Loads one Yandex interstitial at a time for a placement and shows it over a given activity.
 * loadAd denies a request when shouldSkipAd says so, a load is in flight, an ad is held or
 * AdsManagerX is not initialised. Otherwise it loads, posts the ad or the error description, and
 * saves the LiveData for later reloads. showAd needs a held ad and attaches a fresh event listener
 * with the caller's LiveData. Once the ad is on screen it is dropped and, when isAdLoadAgain is
 * set, reloaded with the saved LiveData. No load-on-count or session cap applies here.
 */
package com.hm.admanagerx.yandax

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import com.hm.admanagerx.logError
import com.hm.admanagerx.logFirebaseEvent
import com.hm.admanagerx.setFullScreenAdShowing
import com.hm.admanagerx.shouldSkipAd
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

/**
 * Holds at most one loaded Yandex interstitial of a placement (the Russian-region counterpart of
 * InterAdLoaderX).
 */
class YandexInterAdx(application: Application) {

    private val context: Context = application
    var ad: InterstitialAd? = null
    lateinit var adConfigManager: AdConfigManager
    /**
     * Set by loadAd and read by showAd's listener, which only runs after a successful loadAd has
     * filled ad.
     */
    private lateinit var adConfig: AdConfig
    private var isLoading = false
    /**
     * Saved so that the reload after a show posts to the observers of the last loadAd call.
     */
    private var adLoadedEvent: MutableLiveData<in InterstitialAd>? = null
    private var adFailedEvent: MutableLiveData<in String>? = null
    private val analyticsTracker by lazy { AdAnalyticsTracker(adConfigManager.name) }

    fun loadAd(
        adConfigManager: AdConfigManager,
        adLoadEvent: MutableLiveData<in InterstitialAd>?,
        adErrorEvent: MutableLiveData<in String>?,
        onAdDenied: MutableLiveData<in Unit>?
    ) {
        this.adConfigManager = adConfigManager
        adConfig = adConfigManager.adConfig.fetchAdConfigFromRemote(adConfigManager.name)
        adLoadedEvent = adLoadEvent
        adFailedEvent = adErrorEvent
        val tag = "y_${adConfigManager.name}_${adConfig.adType}"
        if (shouldSkipAd(context, adConfig) || isLoading || ad != null || !AdsManagerX.isInitialized) {
            onAdDenied?.postValue(Unit)
            logError("$tag Ad request denied", TAG)
            return
        }
        logError("$tag Ad load request", TAG)
        logFirebaseEvent(context, "${tag}_request")
        analyticsTracker.trackAdRequest()
        // Set before the request so that overlapping calls are denied; both load callbacks clear
        // it.
        isLoading = true
        InterstitialAdLoader(context).apply {
            setAdLoadListener(object : InterstitialAdLoadListener {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    logFirebaseEvent(context, "${tag}_loaded")
                    isLoading = false
                    ad = interstitialAd
                    adLoadEvent?.postValue(interstitialAd)
                    analyticsTracker.trackAdLoaded()
                }

                override fun onAdFailedToLoad(error: AdRequestError) {
                    logError("${tag}_${error.description}", TAG)
                    isLoading = false
                    adErrorEvent?.postValue(error.description)
                    analyticsTracker.trackAdLoadFailed()
                }
            })
        }.loadAd(AdRequestConfiguration.Builder(adConfig.adIdYandex).build())
    }

    fun showAd(
        activity: Activity,
        shown: MutableLiveData<in Unit>?,
        showFailed: MutableLiveData<in Unit>?,
        dismissed: MutableLiveData<in Unit>?,
        impression: MutableLiveData<in Unit>?,
        clicked: MutableLiveData<in Unit>?
    ) {
        // With no ad held, the caller hears only showFailed and nothing is loaded.
        val interstitialAd = ad ?: return run { showFailed?.postValue(Unit) }
        // A new listener is attached for each show, so events go to the LiveData of this showAd
        // call.
        interstitialAd.setAdEventListener(object : InterstitialAdEventListener {
            override fun onAdShown() {
                logFirebaseEvent(context, "y_${adConfigManager.name}_${adConfig.adType}_show")
                // Cleared before the reload, so the ad != null gate does not deny it.
                ad = null
                // Cleared again in onAdDismissed; a show failure leaves it untouched.
                setFullScreenAdShowing(context, true)
                shown?.postValue(Unit)
                // The reload passes a null denial target, so a denied reload goes unreported.
                if (adConfig.isAdLoadAgain) loadAd(adConfigManager, adLoadedEvent, adFailedEvent, null)
                analyticsTracker.trackAdShow()
            }

            override fun onAdFailedToShow(adError: AdError) {
                // The ad is dropped without a reload, and the full-screen flag is left unchanged.
                ad = null
                showFailed?.postValue(Unit)
                analyticsTracker.trackAdShowFailed()
            }

            override fun onAdDismissed() {
                setFullScreenAdShowing(context, false)
                dismissed?.postValue(Unit)
            }

            override fun onAdClicked() {
                clicked?.postValue(Unit)
                analyticsTracker.trackAdClicked()
            }

            override fun onAdImpression(impressionData: ImpressionData?) {
                impression?.postValue(Unit)
                analyticsTracker.trackAdImpression()
            }
        })
        interstitialAd.show(activity)
    }

    companion object {
        private const val TAG = "YandexInterAdx"
    }
}
