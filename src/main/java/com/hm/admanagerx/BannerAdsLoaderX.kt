/*
 * Loads a Google banner for a placement and keeps the last one that loaded in adView until
 * showBannerAd moves it into a container or destroy releases it. Each load builds a new AdView,
 * and its listener passes load, fail, click, close and impression events on to the caller's
 * LiveData and to the analytics tracker. isLoading is the only guard against overlapping requests.
 * A banner that is already loaded does not block a new load; the new one replaces it.
 */
package com.hm.admanagerx

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker

/**
 * Loads the Google banner of a placement; showBannerAd puts the loaded banner into a container.
 */
class BannerAdsLoaderX(application: Application) {

    private val context: Context = application
    var adView: AdView? = null
    var isLoading = false
    private lateinit var adConfigManager: AdConfigManager
    /**
     * Lazy and built only once, so it uses the manager from the first load. load must assign
     * adConfigManager before anything touches the tracker, or the lateinit read throws.
     */
    private val analyticsTracker by lazy { AdAnalyticsTracker(adConfigManager) }

    fun load(
        adsConfig: AdConfigManager,
        adSize: AdSize,
        onAdLoadedRunnable: MutableLiveData<in AdView>?,
        onAdLoadFailedRunnable: MutableLiveData<in String>?,
        onAdClicked: MutableLiveData<in Unit>?,
        onAdClosed: MutableLiveData<in Unit>?,
        onAdDenied: MutableLiveData<in Unit>? = null,
        onAdImpression: MutableLiveData<in Unit>? = null
    ) {
        // Assigned before the deny check, so that a denied first call still leaves a manager for
        // the lazy tracker.
        adConfigManager = adsConfig
        val adConfig = adsConfig.adConfig.fetchAdConfigFromRemote(adsConfig.name)
        val tag = "${adsConfig.name}_${adConfig.adType}"
        // An ad already held in adView is not checked here, so a later load goes ahead and
        // replaces it.
        if (shouldSkipAd(context, adConfig) || isLoading) {
            onAdDenied?.postValue(Unit)
            logError("$tag Ad request denied", TAG)
            return
        }
        logError("$tag Ad load request", TAG)
        logFirebaseEvent(context, "${tag}_request")
        analyticsTracker.trackAdRequest()
        isLoading = true
        // A new view for every load; if its load fails, nothing keeps it and adView still holds
        // the earlier banner.
        val view = AdView(context)
        view.setAdSize(adSize)
        view.setAdUnitId(resolveAdId(context, adConfig.adId))
        view.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                logError("$tag Ad loaded", TAG)
                logFirebaseEvent(context, "${tag}_loaded")
                isLoading = false
                // Releases the banner being replaced before the new one takes its place.
                adView?.destroy()
                adView = view
                onAdLoadedRunnable?.postValue(view)
                analyticsTracker.trackAdLoaded()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                logError("${tag}_${loadAdError.message}", TAG)
                logFirebaseEvent(context, "${tag}_failed")
                isLoading = false
                onAdLoadFailedRunnable?.postValue(loadAdError.message)
                analyticsTracker.trackAdLoadFailed()
            }

            override fun onAdClicked() {
                onAdClicked?.postValue(Unit)
                analyticsTracker.trackAdClicked()
            }

            override fun onAdClosed() {
                onAdClosed?.postValue(Unit)
            }

            override fun onAdImpression() {
                onAdImpression?.postValue(Unit)
                analyticsTracker.trackAdImpression()
            }
        })
        view.loadAd(AdRequest.Builder().build())
    }

    /** Moves the loaded banner into [container]; without one, or without a banner, nothing. */
    fun showBannerAd(container: FrameLayout?) {
        val view = adView ?: return
        container ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
        container.visibility = View.VISIBLE
    }

    fun destroy() {
        // Nulled so showBannerAd shows nothing until a later load succeeds.
        adView?.destroy()
        adView = null
    }

    companion object {
        private const val TAG = "BannerAdsLoaderX"
    }
}
