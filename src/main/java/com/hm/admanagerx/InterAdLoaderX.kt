/*
 * Loads and shows one Google interstitial per placement, under limits read from the remote
 * AdConfig. loadAd saves the caller's load LiveData so a reload after a show can report to it.
 * showAd saves the show-side LiveData, which a single shared FullScreenContentCallback reads when
 * the SDK reports show, failure, dismissal, click or impression. On show, the held ad is cleared
 * and the full-screen flag is set; a reload follows if the config asks for it. On dismissal, the
 * flag is cleared again.
 */
package com.hm.admanagerx

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker

/**
 * Holds at most one loaded Google interstitial of a placement, under the same rules as
 * RewardedInterstitialAdLoaderX: no load for premium users, offline, a placement switched off, a
 * load in flight, an ad already loaded, before the SDK is initialised, past the session limit
 * (fullScreenAdSessionCount, 0 = none) or before the load-on count (fullScreenAdLoadOnCount).
 */
class InterAdLoaderX(application: Application) {

    private val context: Context = application
    var ad: InterstitialAd? = null
    lateinit var adConfigManager: AdConfigManager
    private lateinit var adConfig: AdConfig
    private var isLoading = false
    /**
     * Counts shows in this session when a session limit is set. It starts at 1, so a limit of 2
     * allows two shows: the count goes 1→2→3, and at 3 > 2 loads are denied.
     */
    private var sessionShowCount = 1L
    /**
     * Counts load requests toward the load-on count. With fullScreenAdLoadOnCount 3, the first two
     * requests are denied (the count goes 1→2→3), and the third one may load. Each show resets the
     * count to 1.
     */
    private var loadOnCount = 1L
    private var adLoadedEvent: MutableLiveData<in InterstitialAd>? = null
    private var adFailedEvent: MutableLiveData<in String>? = null
    private var showEvent: MutableLiveData<in Unit>? = null
    private var showFailedEvent: MutableLiveData<in Unit>? = null
    private var dismissEvent: MutableLiveData<in Unit>? = null
    private var impressionEvent: MutableLiveData<in Unit>? = null
    private var clickEvent: MutableLiveData<in Unit>? = null
    private val analyticsTracker by lazy { AdAnalyticsTracker(adConfigManager) }

    fun loadAd(
        adConfigManager: AdConfigManager,
        adLoadEvent: MutableLiveData<in InterstitialAd>?,
        adErrorEvent: MutableLiveData<in String>?,
        onAdDenied: MutableLiveData<in Unit>?
    ) {
        // Assigned before the deny check, so the fields always reflect the latest call, even one
        // that ends up denied.
        this.adConfigManager = adConfigManager
        adConfig = adConfigManager.adConfig.fetchAdConfigFromRemote(adConfigManager.name)
        adLoadedEvent = adLoadEvent
        adFailedEvent = adErrorEvent
        val tag = "${adConfigManager.name}_${adConfig.adType}"
        // Only counts when the load-on count is above 0. When loadOnCount equals it, the request
        // is no longer held back by count.
        val isLoadAdByCount = loadOnCount != adConfig.fullScreenAdLoadOnCount && adConfig.fullScreenAdLoadOnCount > 0
        if (shouldSkipAd(context, adConfig) || isLoading || ad != null || !AdsManagerX.isInitialized || isLoadAdByCount ||
            (adConfig.fullScreenAdSessionCount != 0L && sessionShowCount > adConfig.fullScreenAdSessionCount)
        ) {
            // Increments whenever the count check is the one holding, even if another condition
            // also denied the request.
            if (isLoadAdByCount) loadOnCount++
            onAdDenied?.postValue(Unit)
            logError("$tag Ad request denied", TAG)
            return
        }
        logError("$tag Ad load request", TAG)
        logFirebaseEvent(context, "${tag}_request")
        analyticsTracker.trackAdRequest()
        // Set before the SDK call so that a second loadAd made while this one is pending is
        // denied.
        isLoading = true
        InterstitialAd.load(context, resolveAdId(context, adConfig.adId), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    logError("$tag Ad loaded", TAG)
                    logFirebaseEvent(context, "${tag}_loaded")
                    ad = interstitialAd
                    isLoading = false
                    adLoadEvent?.postValue(interstitialAd)
                    analyticsTracker.trackAdLoaded()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    logError("${tag}_${loadAdError.message}", TAG)
                    logFirebaseEvent(context, "${tag}_failed")
                    isLoading = false
                    adErrorEvent?.postValue(loadAdError.message)
                    analyticsTracker.trackAdLoadFailed()
                }
            })
    }

    fun showAd(
        activity: Activity,
        shown: MutableLiveData<in Unit>?,
        showFailed: MutableLiveData<in Unit>?,
        dismissed: MutableLiveData<in Unit>?,
        impression: MutableLiveData<in Unit>?,
        clicked: MutableLiveData<in Unit>?
    ) {
        showEvent = shown
        showFailedEvent = showFailed
        dismissEvent = dismissed
        impressionEvent = impression
        clickEvent = clicked
        // With no loaded ad, only showFailed is posted; the show callbacks above stay stored
        // anyway.
        val interstitialAd = ad ?: return run { showFailed?.postValue(Unit) }
        // Attached before show, so that every SDK event for this ad reaches the shared callback.
        interstitialAd.fullScreenContentCallback = fullScreenCallback
        interstitialAd.show(activity)
    }

    private val fullScreenCallback = object : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            val tag = "${adConfigManager.name}_${adConfig.adType}"
            logError("$tag Ad showed", TAG)
            logFirebaseEvent(context, "${tag}_show")
            // Cleared before the reload below, which an ad still held would deny.
            ad = null
            loadOnCount = 1
            // Stays true until onAdDismissedFullScreenContent clears it; while it is set, app-open
            // ads and speed tests are held back.
            setFullScreenAdShowing(context, true)
            showEvent?.postValue(Unit)
            if (adConfig.fullScreenAdSessionCount > 0) sessionShowCount++
            if (adConfig.isAdLoadAgain) loadAd(adConfigManager, adLoadedEvent, adFailedEvent, null)
            analyticsTracker.trackAdShow()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            logError("${adConfigManager.name}_${adConfig.adType} Ad failed to show ${adError.message}", TAG)
            // Clears the failed ad so the next loadAd is not denied for still holding one.
            ad = null
            showFailedEvent?.postValue(Unit)
            analyticsTracker.trackAdShowFailed()
        }

        override fun onAdDismissedFullScreenContent() {
            logError("${adConfigManager.name}_${adConfig.adType} Ad dismissed", TAG)
            setFullScreenAdShowing(context, false)
            dismissEvent?.postValue(Unit)
        }

        override fun onAdClicked() {
            logFirebaseEvent(context, "${adConfigManager.name}_${adConfig.adType}_clicked")
            clickEvent?.postValue(Unit)
            analyticsTracker.trackAdClicked()
        }

        override fun onAdImpression() {
            logFirebaseEvent(context, "${adConfigManager.name}_${adConfig.adType}_impression")
            impressionEvent?.postValue(Unit)
            analyticsTracker.trackAdImpression()
        }
    }

    companion object {
        private const val TAG = "InterAdLoaderX"
    }
}
