/*
 * Loads one Google native ad per placement and shows it in a container using the layout of the
 * placement's NativeAdType. The nativeAd field and the isAdShown flag together decide whether load
 * re-posts the held ad or fetches a new one. A held ad that has not been shown is handed back as
 * loaded. Once showNativeAd has displayed it, the next load requests a fresh ad, which replaces
 * and destroys the old one. isLoading denies any request made while a fetch is pending.
 */
package com.hm.admanagerx

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.garvira.vpn.proxy.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker

/**
 * Loads the Google native ad of a placement; showNativeAd shows it in a container, laid out by
 * the placement's NativeAdType. A loaded ad that has not been shown yet is handed out again
 * instead of loading another.
 */
class NativeAdLoaderX(application: Application) {

    private val context: Context = application
    var nativeAd: NativeAd? = null
    /**
     * Becomes true once showNativeAd displays the ad, and false again when a new ad arrives.
     */
    var isAdShown = false
    var isLoading = false
    lateinit var mAdConfigManager: AdConfigManager
    private lateinit var adConfig: AdConfig
    /**
     * Created once from the manager set by the first load; load assigns mAdConfigManager before
     * the tracker is first used.
     */
    private val analyticsTracker by lazy { AdAnalyticsTracker(mAdConfigManager) }

    fun load(
        configManager: AdConfigManager,
        onAdLoaded: MutableLiveData<in NativeAd>?,
        onAdFailed: MutableLiveData<in String>?,
        onAdClicked: MutableLiveData<in Unit>?,
        onAdImpression: MutableLiveData<in Unit>?,
        onAdDenied: MutableLiveData<in Unit>?
    ) {
        mAdConfigManager = configManager
        adConfig = configManager.adConfig.fetchAdConfigFromRemote(configManager.name)
        val tag = "${configManager.name}_${adConfig.adType}"
        // Checked before reuse, so a held, unshown ad is not handed out while another fetch is
        // pending.
        if (shouldSkipAd(context, adConfig) || isLoading) {
            onAdDenied?.postValue(Unit)
            logError("$tag Ad request denied", TAG)
            return
        }
        val loadedAd = nativeAd
        // Reusing the ad skips the request, the analytics and any click or impression LiveData
        // passed to this call.
        if (loadedAd != null && !isAdShown) {
            onAdLoaded?.postValue(loadedAd)
            return
        }
        logError("$tag Ad load request", TAG)
        logFirebaseEvent(context, "${tag}_request")
        analyticsTracker.trackAdRequest()
        isLoading = true
        AdLoader.Builder(context, resolveAdId(context, adConfig.adId))
            .forNativeAd { ad ->
                logError("$tag Ad loaded", TAG)
                logFirebaseEvent(context, "${tag}_loaded")
                isLoading = false
                // Destroys the ad being replaced, shown or not, before the new one is stored.
                nativeAd?.destroy()
                nativeAd = ad
                isAdShown = false
                onAdLoaded?.postValue(ad)
                analyticsTracker.trackAdLoaded()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    logError("${tag}_${loadAdError.message}", TAG)
                    logFirebaseEvent(context, "${tag}_failed")
                    isLoading = false
                    onAdFailed?.postValue(loadAdError.message)
                    analyticsTracker.trackAdLoadFailed()
                }

                override fun onAdClicked() {
                    onAdClicked?.postValue(Unit)
                    analyticsTracker.trackAdClicked()
                }

                override fun onAdImpression() {
                    onAdImpression?.postValue(Unit)
                    analyticsTracker.trackAdImpression()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** Shows the loaded ad in [container] in place of what it held. */
    fun showNativeAd(container: FrameLayout?) {
        // Returning here when no ad is held also keeps the lateinit adConfig from being read
        // before load has set it.
        val ad = nativeAd ?: return
        container ?: return
        val adLayout = LayoutInflater.from(container.context)
            .inflate(NativeAdType.fromName(adConfig.nativeAdType).layoutId, null, false)
        val adView = NativeAdView(container.context)
        adView.addView(adLayout)
        // Registers the headline view before setNativeAd, so the SDK can tie it to the ad. Layouts
        // without ad_headline register null.
        adView.setHeadlineView(adLayout.findViewById(R.id.ad_headline))
        adView.setNativeAd(ad)
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
        // Marks the ad as used, so that the next load fetches a new one instead of handing this
        // one back.
        isAdShown = true
    }

    companion object {
        private const val TAG = "NativeAdLoaderX"
    }
}
