/*
 * Routes ad loading and showing for an app to either the Yandex SDK or Google Mobile Ads,
 * depending on a stored region flag. init must run first because it stores the Application that
 * grantConsent dereferences with !! and that the region checks read. When initializeAds is true,
 * SDK setup runs on a background coroutine, and the completion callback moves back to the main
 * thread before it flips isInitialized and drains queued ad requests. The load methods set the
 * shared config's adType, then hand a load task to the inherited observe/queue helpers, and
 * cleanupAllAds tears everything down and clears the flag.
 */
package com.hm.admanagerx

import android.app.Application
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.hm.admanagerx.utility.TinyDB
import com.unity3d.ads.metadata.MetaData
import com.yandex.mobile.ads.common.MobileAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AdsManagerX : ParentAdsManagerX() {
    /**
     * Stays false from the start of an SDK-initializing init until its completion callback runs on
     * the main thread, and is reset to false by cleanupAllAds.
     */
    var isInitialized = false

    fun init(
        application: Application,
        initializeAds: Boolean = false,
        onInitComplete: (() -> Unit)? = null
    ) {
        this.application = application

        // When initializeAds is true, this clears the flag so that callers see the app as
        // uninitialized until the SDK callback sets it again.
        isInitialized = initializeAds

        // Skip mode forces the flag to true and returns without invoking onInitComplete, so a
        // callback passed here never fires.
        if (!initializeAds){
            Log.d("AdsManagerX", "init: Skipping app-level ads initialization, setting success to true")
            isInitialized = true
            return
        }

        CoroutineScope(Dispatchers.Default).launch {
            val tinyDB = TinyDB.getInstance(application)
            // The boolean "is_russian_region" is read from TinyDB with a default of false, so a
            // missing entry selects the Google Mobile Ads branch.
            val isRussian = tinyDB.getBooleanValue("is_russian_region", false)
            if (isRussian){
                MobileAds.initialize(application) {
                    // The SDK callback hops to Main, and the flag is set before
                    // loadAdsInQueueAfterInit so queued loads run once the app counts as
                    // initialized.
                    CoroutineScope(Dispatchers.Main).launch {
                        Log.d("AdsManagerX","init:app-onCreate Yandex ")
                        isInitialized = true
                        onInitComplete?.invoke()

                        // Load any ads that were queued while Yandex was initializing
                        loadAdsInQueueAfterInit()
                    }
                }
            } else {
                com.google.android.gms.ads.MobileAds.initialize(application) {
                    CoroutineScope(Dispatchers.Main).launch {
                        isInitialized = true
                        onInitComplete?.invoke()

                        // Load any ads that were queued while Google Ads was initializing
                        loadAdsInQueueAfterInit()
                    }
                }
            }
        }
    }

    fun grantConsent() {
        // Throws NullPointerException if init has not stored an Application, and each consent key
        // is written through its own MetaData instance and committed separately.
        MetaData(application!!).apply {
            set("privacy.consent", true)
            commit()
        }
        MetaData(application!!).apply {
            set("gdpr.consent", true)
            commit()
        }
    }

    fun isInterstitialLoaded(adConfigManager: AdConfigManager): Boolean {
        // A missing map entry and an entry with a null ad both count as not loaded, and the region
        // decides which map is consulted.
        val loaded = if (isRussianRegion(application))
            yandexInterAds[adConfigManager.name]?.ad != null
        else
            interAdLoaders[adConfigManager.name]?.ad != null
        return loaded
    }

    fun loadInterstitial(
        lifecycleOwner: LifecycleOwner,
        adConfigManager: AdConfigManager,
        loaded: (() -> Unit)? = null,
        failed: ((String) -> Unit)? = null,
        dismissed: (() -> Unit)? = null
    ) {
        // This mutates the caller's config object, so the same AdConfigManager keeps adType
        // "inter" for any later use.
        adConfigManager.adConfig.adType = "inter"
        loadAd(lifecycleOwner, adConfigManager, loaded, failed, dismissed)
    }

    fun loadNativeAd(
        lifecycleOwner: LifecycleOwner,
        adConfigManager: AdConfigManager
    ) {
        adConfigManager.adConfig.adType = "native"
        // The branch follows the adType of the fetched config, which can be "banner" even though
        // "native" was just set, and any other value loads nothing.
        val adConfig = adConfigManager.adConfig.fetchAdConfigFromRemote(adConfigManager.name)
        when (adConfig.adType) {
            "banner" -> {
                if (isRussianRegion(application)) {
                    // In the Yandex region a banner is shown directly with no container or
                    // callbacks, while elsewhere a BannerLoadTask is queued.
                    showBannerAd(lifecycleOwner, adConfigManager, null, null, null, null, null, null)
                } else {
                    adConfigManager.notifyOrQueueAdLiveData(
                        observeAdLiveData(lifecycleOwner, 
                            BannerLoadTask(adConfigManager, null, null, lifecycleOwner,
                                this@AdsManagerX, null, null, null, null, 1)
                        )
                    )
                }
            }

            "native" -> {
                if (isRussianRegion(application)) {
                    if (adConfig.bannerAdSize != null) {
                        showBannerAd(lifecycleOwner, adConfigManager, null, null, null, null, null, null)
                    } else {
                        adConfigManager.notifyOrQueueAdLiveData(
                            observeAdLiveData(lifecycleOwner, NativeAdLoadAction(
                                adConfigManager, null, this@AdsManagerX, null, lifecycleOwner,
                                NativeAdType.MEDIUM, null, null, null, null, null, null, 0
                            ))
                        )
                    }
                } else {
                    adConfigManager.notifyOrQueueAdLiveData(
                        observeAdLiveData(lifecycleOwner, 
                            BannerLoadTask(adConfigManager, null, this@AdsManagerX, null,
                                lifecycleOwner, null, null, null, null)
                        )
                    )
                }
            }
        }
    }

    // ----------------- Native ad -----------------
    fun loadNativeAdInto(
        activity: LifecycleOwner,
        adConfig: AdConfigManager,
        container: FrameLayout?,
        type: NativeAdType,
        onLoaded: (() -> Unit)? = null,
        onFailed: ((String) -> Unit)? = null,
        onAdShown: (() -> Unit)? = null,
        showBannerAd: Boolean = false
    ) {
        val adConfigManager = adConfig
        adConfigManager.adConfig.adType = "native"
        adConfigManager.adConfig.nativeAdType = type.name
        
        // With showBannerAd true, "banner" configs display immediately into the container, and
        // with it false a BannerLoadTask is queued instead.
        when (adConfigManager.adConfig.fetchAdConfigFromRemote(adConfigManager.name).adType) {
            "banner" -> {
                if (showBannerAd) {
                    showBannerAd(activity, adConfigManager, container, onAdShown, onFailed, null, null, null)
                } else {
                    adConfigManager.notifyOrQueueAdLiveData(
                        observeAdLiveData(activity, 
                            BannerLoadTask(adConfigManager, null, container, activity,
                                this@AdsManagerX, onAdShown, onFailed, null, null, 1)
                        )
                    )
                }
            }
            "native" -> {
                if (showBannerAd) {
                    // The two "native" paths differ only in the final integer argument, which is 0
                    // when showBannerAd is true and 1 otherwise.
                    adConfigManager.notifyOrQueueAdLiveData(
                        observeAdLiveData(activity, NativeAdLoadAction(
                            adConfigManager, null, this@AdsManagerX, container, activity,
                            type, onLoaded, onAdShown, onFailed, null, null, null, 0
                        ))
                    )
                } else {
                    adConfigManager.notifyOrQueueAdLiveData(
                        observeAdLiveData(activity, NativeAdLoadAction(
                            adConfigManager, null, this@AdsManagerX, container, activity,
                            type, onLoaded, onAdShown, onFailed, null, null, null, 1
                        ))
                    )
                }
            }
        }
    }

    // ----------------- Interstitial show -----------------
    fun showInterstitial(
        activity: AppCompatActivity,
        adConfigManager: AdConfigManager,
        onShown: (() -> Unit)? = null,
        onFailed: (() -> Unit)? = null,
        onDismissed: (() -> Unit)? = null,
        onAdImpression: (() -> Unit)? = null,
        onAdClicked: (() -> Unit)? = null
    ) {
        // Prefers the AdConfigManager held by the interstitial loader stored under the same name,
        // falling back to the argument, and only interAdLoaders is checked here, not
        // yandexInterAds.
        val actualAdConfigManager = interAdLoaders[adConfigManager.name]?.adConfigManager
            ?: adConfigManager
        // onShown, onFailed, onDismissed and onAdImpression are passed through in order, then null
        // fills the seventh slot ahead of onAdClicked.
        showFullScreenAd(
            activity, actualAdConfigManager,
            onShown, onFailed, onDismissed, onAdImpression, null, onAdClicked
        )
    }

    // ----------------- Cleanup methods -----------------
    
    /**
     * Clean up all cached ads and reset AdsManagerX state.
     */
    fun cleanupAllAds() {
        try {
            Log.d("AdsManagerX", "Starting comprehensive ad cleanup...")
            
            // The inner try means a failure in destroyAllAds is logged but still lets
            // isInitialized be reset below.
            try {
                // Call destroyAllAds to clear everything
                destroyAllAds()
                Log.d("AdsManagerX", "All ad lists cleanup completed using existing methods")
            } catch (e: Exception) {
                Log.e("AdsManagerX", "Error in clearAllAdListsInternal: ${e.message}", e)
            }
            
            // Reset initialization state
            isInitialized = false
            
            Log.d("AdsManagerX", "Ad cleanup completed successfully")
        } catch (e: Exception) {
            // The outer catch only logs, so cleanupAllAds never throws to its caller.
            Log.e("AdsManagerX", "Error during ad cleanup: ${e.message}", e)
        }
    }

}
