/*
 * Loads one rewarded-interstitial ad through the Google Mobile Ads SDK and reports its life cycle
 * to observers through LiveData fields. loadAd saves the config manager and the load and error
 * LiveData, reads a remote config, and runs its gates: premium status, network, the isAdShow flag,
 * a load already in flight, the per-session show limit, an ad already held, SDK initialization and
 * a load-on-count skip. Only then does it request an ad. A loaded ad sits in the public rewardedAd
 * with fullScreenCallback attached, and that callback clears it, updates the counters and can
 * start the next load. loadAd must run first, because adConfigManager and adConfig are lateinit.
 */
package com.hm.admanagerx

import android.app.Application
import android.app.Dialog
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker

class RewardedInterstitialAdLoaderX(application: Application) {

    private val context: Context = application
    /**
     * Holds a loaded ad that has not been shown; it is set only in onAdLoaded and cleared on show
     * or show failure.
     */
    @JvmField
    var rewardedAd: RewardedInterstitialAd? = null
    private lateinit var adConfig: AdConfig
    var showEvent: MutableLiveData<Unit>? = null
    var dismissEvent: MutableLiveData<Unit>? = null
    var clickEvent: MutableLiveData<Unit>? = null
    var impressionEvent: MutableLiveData<Unit>? = null
    private var loadingDialog: Dialog? = null
    /**
     * True from the moment a request starts until either load callback runs, so overlapping loads
     * are denied.
     */
    private var isLoading = false
    /**
     * Starts at 1 and is compared with fullScreenAdSessionCount; with a limit of 2, the first two
     * loads pass (1 and 2 are not above 2), and once it reaches 3 further loads are denied.
     */
    private var sessionShowCount = 1L
    /**
     * When fullScreenAdLoadOnCount is above 0, requests are skipped until this equals it; with 3,
     * calls one and two are denied (count goes 1→2→3) and call three loads.
     */
    private var loadOnCount = 1L
    private lateinit var adConfigManager: AdConfigManager
    private var adLoadedEvent: MutableLiveData<RewardedInterstitialAd?>? = null
    private var adFailedEvent: MutableLiveData<String?>? = null

    // Analytics tracker
    private val analyticsTracker by lazy { AdAnalyticsTracker(adConfigManager) }

    /**
     * Posts to onAdDenied and returns true on the first gate that fails; it reads adConfig, so it
     * only works after loadAd has assigned it.
     */
    private fun isLoadBlocked(onAdDenied: MutableLiveData<Unit>?): Boolean {
        // Check premium status
        if (isPremiumUser(this.context)) {
            onAdDenied?.postValue(Unit)
            logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad request denied", TAG)
            return true
        }

        val isNetworkAvailable = isNetworkAvailable(context)

        if (!isNetworkAvailable || !adConfig.isAdShow || isLoading) {
            onAdDenied?.postValue(Unit)
            logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad request denied", TAG)
            return true
        }

        // A session count of 0 means no per-session limit
        if (sessionShowCount > adConfig.fullScreenAdSessionCount && adConfig.fullScreenAdSessionCount != 0L) {
            onAdDenied?.postValue(Unit)
            logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad request denied", TAG)
            return true
        }

        return false
    }

    fun loadAd(
        adConfigManager: AdConfigManager,
        adLoadEvent: MutableLiveData<RewardedInterstitialAd?>?,
        adErrorEvent: MutableLiveData<String?>?,
        onAdDenied: MutableLiveData<Unit>?
    ) {
        this.adConfigManager = adConfigManager
        // Fetched on every call, so each load, including automatic reloads, uses the current
        // remote values.
        adConfig = adConfigManager.adConfig.fetchAdConfigFromRemote(adConfigManager.name)
        // Kept so that the reload started from fullScreenCallback posts to the same observers.
        adLoadedEvent = adLoadEvent
        adFailedEvent = adErrorEvent

        // Check load count
        val isLoadAdByCount =
            loadOnCount != adConfig.fullScreenAdLoadOnCount && adConfig.fullScreenAdLoadOnCount > 0

        // If ad is blocked (premium/network/isAdShow etc.), inform the LiveData consumer immediately
        if (isLoadBlocked(onAdDenied)) {
            return
        }

        // Ad is already loaded: deny the request
        if (rewardedAd != null) {
            onAdDenied?.postValue(Unit)
            logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad request denied", TAG)
            return
        }

        // The load-on-count counter only advances on skips that reach this point, so denials for
        // premium, network or a held ad do not move it toward the target.
        if (!AdsManagerX.isInitialized || isLoadAdByCount) {
            if (isLoadAdByCount) loadOnCount++
            onAdDenied?.postValue(Unit)
            logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad request denied", TAG)
            return
        }

        val adRequest = AdRequest.Builder().build()
        val id = resolveAdId(context, adConfig.adId)

        logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad loaded request", TAG)
        logFirebaseEvent(context, "${adConfigManager.name}_${adConfigManager.adConfig.adType}_request")

        // Track ad request
        analyticsTracker.trackAdRequest()

        // Set before the request so a second loadAd during it is denied by isLoadBlocked; both
        // load callbacks reset it.
        isLoading = true

        RewardedInterstitialAd.load(
            context,
            id,
            adRequest,
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadError: LoadAdError) {
                    logError(
                        "${adConfigManager.name}_${adConfigManager.adConfig.adType}_${loadError.message}",
                        TAG
                    )
                    logFirebaseEvent(
                        context,
                        "${adConfigManager.name}_${adConfigManager.adConfig.adType}_failed"
                    )
                    // A failed load keeps loadOnCount unchanged, so with a load-on-count target
                    // already reached, the next call requests straight away.
                    rewardedAd = null
                    adErrorEvent?.postValue(loadError.message)
                    loadingDialog?.dismiss()
                    loadingDialog = null
                    isLoading = false

                    // Track load failure
                    analyticsTracker.trackAdLoadFailed()
                }

                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    logFirebaseEvent(
                        context,
                        "${adConfigManager.name}_${adConfigManager.adConfig.adType}_loaded"
                    )
                    logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad loaded", TAG)

                    rewardedAd = ad
                    // The callback is attached before the ad is posted, so an observer that shows
                    // it at once still gets show, click and dismiss events.
                    rewardedAd?.fullScreenContentCallback = fullScreenCallback
                    adLoadEvent?.postValue(ad)
                    isLoading = false

                    // Track successful load
                    analyticsTracker.trackAdLoaded()
                }
            })
    }

    /**
     * Initialized at construction, so it exists before any load can complete, even though it is
     * declared below loadAd.
     */
    private val fullScreenCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad dismissed", TAG)
            dismissEvent?.postValue(Unit)
            loadingDialog?.dismiss()
            loadingDialog = null
            // Pairs with the true set on show, so the flag is cleared once the ad is closed.
            setFullScreenAdShowing(context, false)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            logError(
                "${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad failed to show ${adError.message}",
                TAG
            )
            // No reload happens here, so after a failed show a new ad only comes from another
            // loadAd call.
            rewardedAd = null
            loadingDialog?.dismiss()
            loadingDialog = null

            // Track show failure
            analyticsTracker.trackAdShowFailed()
        }

        override fun onAdShowedFullScreenContent() {
            logFirebaseEvent(context, "${adConfigManager.name}_${adConfigManager.adConfig.adType}_show")
            logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad showed", TAG)

            // The ad is cleared on show rather than on dismiss, so the reload below passes the
            // held-ad check while this ad is still on screen.
            rewardedAd = null
            loadOnCount = 1
            setFullScreenAdShowing(context, true)
            showEvent?.postValue(Unit)

            // The reload passes a null denial LiveData, so its denials reach no observer. It also
            // runs before sessionShowCount is incremented, so with a limit of 2 the reload after
            // the second show still sees 2 and requests.
            if (adConfig.isAdLoadAgain) {
                loadAd(
                    adConfigManager = adConfigManager,
                    adLoadEvent = adLoadedEvent,
                    adErrorEvent = adFailedEvent,
                    onAdDenied = null
                )
            }

            // Counting only when a limit is set keeps the counter at 1 when the limit is 0.
            if (adConfig.fullScreenAdSessionCount > 0)
                sessionShowCount++

            // Track successful show
            analyticsTracker.trackAdShow()
        }

        override fun onAdClicked() {
            super.onAdClicked()
            clickEvent?.postValue(Unit)
            logFirebaseEvent(context, "${adConfigManager.name}_${adConfigManager.adConfig.adType}_clicked")
            logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} onAdClicked", TAG)

            // Track click
            analyticsTracker.trackAdClicked()
        }

        override fun onAdImpression() {
            super.onAdImpression()
            logFirebaseEvent(context, "${adConfigManager.name}_${adConfigManager.adConfig.adType}_impression")
            impressionEvent?.postValue(Unit)
            logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} onAdImpression", TAG)

            // Track impression
            analyticsTracker.trackAdImpression()
        }
    }

    companion object {
        private const val TAG = "RewardedInterstitialAdLoaderX"
    }
}
