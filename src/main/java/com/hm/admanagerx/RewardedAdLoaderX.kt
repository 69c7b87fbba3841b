/*
 * Requests one Google rewarded ad at a time for a placement and keeps it in rewardedAd until it is
 * shown. loadAd runs every gate first (shouldSkipAd, a load in flight, an ad already held, the SDK
 * not initialised, the load-on-count skip and the per-session show cap) and reports a denial
 * through onAdDenied. Otherwise it loads and posts either the ad or the error message. Show-time
 * events all pass through fullScreenCallback, which clears the held ad, updates the counters and
 * may start the next load with the LiveData saved from the last loadAd call.
 */
package com.hm.admanagerx

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker

/**
 * Holds at most one loaded Google rewarded ad of a placement, under the rules of InterAdLoaderX.
 * RewardedShowAction shows it; the show events go to the LiveData set here before.
 */
class RewardedAdLoaderX(application: Application) {

    private val context: Context = application
    @JvmField
    var rewardedAd: RewardedAd? = null
    /**
     * Assigned at the start of every loadAd. The lazy tracker and fullScreenCallback both read it,
     * so neither may run before the first loadAd.
     */
    lateinit var adConfigManager: AdConfigManager
    private lateinit var adConfig: AdConfig
    private var isLoading = false
    /**
     * Starts at 1 and grows by one per show when the session cap is positive, and loads are denied
     * once it passes the cap. With a cap of 2, two shows take it 1→2→3, and since 3 > 2 the next
     * load is denied.
     */
    private var sessionShowCount = 1L
    /**
     * Counts denied calls until it equals fullScreenAdLoadOnCount. With a setting of 3, the first
     * two calls are denied (1→2→3) and the third may load. It is reset to 1 when an ad is shown.
     */
    private var loadOnCount = 1L
    /**
     * Kept so that the reload after a show reports to the same observers as the load that produced
     * the shown ad.
     */
    private var adLoadedEvent: MutableLiveData<in RewardedAd>? = null
    private var adFailedEvent: MutableLiveData<in String>? = null
    var showEvent: MutableLiveData<in Unit>? = null
    var dismissEvent: MutableLiveData<in Unit>? = null
    var clickEvent: MutableLiveData<in Unit>? = null
    var impressionEvent: MutableLiveData<in Unit>? = null
    /**
     * Built on first use from the manager set at that moment, so it keeps counting under that
     * first placement name even if a later loadAd passes a different manager.
     */
    private val analyticsTracker by lazy { AdAnalyticsTracker(adConfigManager) }

    fun loadAd(
        adConfigManager: AdConfigManager,
        adLoadEvent: MutableLiveData<in RewardedAd>?,
        adErrorEvent: MutableLiveData<in String>?,
        onAdDenied: MutableLiveData<in Unit>?
    ) {
        this.adConfigManager = adConfigManager
        // Re-read on every call, so remote changes to the load count and the session cap take
        // effect on the next request.
        adConfig = adConfigManager.adConfig.fetchAdConfigFromRemote(adConfigManager.name)
        adLoadedEvent = adLoadEvent
        adFailedEvent = adErrorEvent
        val tag = "${adConfigManager.name}_${adConfig.adType}"
        // A setting of 0 or below turns this gate off. A setting of 1 never skips, because
        // loadOnCount starts at 1 and is reset to 1.
        val isLoadAdByCount = loadOnCount != adConfig.fullScreenAdLoadOnCount && adConfig.fullScreenAdLoadOnCount > 0
        if (shouldSkipAd(context, adConfig) || isLoading || rewardedAd != null || !AdsManagerX.isInitialized || isLoadAdByCount ||
            (adConfig.fullScreenAdSessionCount != 0L && sessionShowCount > adConfig.fullScreenAdSessionCount)
        ) {
            // The counter only advances when the count gate was one of the reasons for the denial.
            // It advances even if another check also denied the call.
            if (isLoadAdByCount) loadOnCount++
            onAdDenied?.postValue(Unit)
            logError("$tag Ad request denied", TAG)
            return
        }
        logError("$tag Ad load request", TAG)
        logFirebaseEvent(context, "${tag}_request")
        analyticsTracker.trackAdRequest()
        // Set before RewardedAd.load so that a second loadAd arriving before either callback is
        // denied; both callbacks clear it.
        isLoading = true
        RewardedAd.load(context, resolveAdId(context, adConfig.adId), AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    logError("$tag Ad loaded", TAG)
                    logFirebaseEvent(context, "${tag}_loaded")
                    rewardedAd = ad
                    // Attached here so that every show of this ad reports through the shared
                    // callback below.
                    ad.fullScreenContentCallback = fullScreenCallback
                    isLoading = false
                    adLoadEvent?.postValue(ad)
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

    /**
     * One instance serves every ad this loader holds. It reads adConfigManager and adConfig, which
     * loadAd has set before any ad can exist.
     */
    private val fullScreenCallback = object : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            val tag = "${adConfigManager.name}_${adConfig.adType}"
            logError("$tag Ad showed", TAG)
            logFirebaseEvent(context, "${tag}_show")
            // Cleared before the reload below, so the rewardedAd != null gate does not deny it.
            rewardedAd = null
            loadOnCount = 1
            setFullScreenAdShowing(context, true)
            showEvent?.postValue(Unit)
            if (adConfig.fullScreenAdSessionCount > 0) sessionShowCount++
            if (adConfig.isAdLoadAgain) loadAd(adConfigManager, adLoadedEvent, adFailedEvent, null)
            analyticsTracker.trackAdShow()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            logError("${adConfigManager.name}_${adConfig.adType} Ad failed to show ${adError.message}", TAG)
            // The ad is dropped, but no reload starts and the full-screen flag is left as it was.
            rewardedAd = null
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
        private const val TAG = "RewardedAdLoaderX"
    }
}
