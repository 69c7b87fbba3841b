/*
 * Shows a Yandex app-open ad over the current activity each time the whole app returns to the
 * foreground. setConfig must run first: it reads the config, registers this object for activity
 * callbacks, adds a process-level start observer and starts the first load. The observer posts
 * showAd, which shows the held ad or, if none is held, only requests one for next time. Showing
 * consumes the ad and triggers the next load. currentActivity is the screen the ad is shown over,
 * and isShowing blocks both a second show and activity tracking while an ad is up.
 */
package com.hm.admanagerx.yandax

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import com.hm.admanagerx.isAppOpenBlocked
import com.hm.admanagerx.isNetworkAvailable
import com.hm.admanagerx.isPremiumUser
import com.hm.admanagerx.logError
import com.hm.admanagerx.logFirebaseEvent
import com.hm.admanagerx.setOnStartHandled
import com.hm.admanagerx.shouldRunOnStart
import com.hm.admanagerx.utility.HandlerX
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

/**
 * The app-level Yandex app-open ad (the Russian-region counterpart of AppOpenAdX): once set up it
 * keeps one ad loaded and shows it over the current activity when the app comes back to the
 * foreground, unless the user is premium or a screen blocks app-open ads.
 */
class YandexAppOpenAdXXX(private val application: Application) : Application.ActivityLifecycleCallbacks {
    lateinit var adConfigManager: AdConfigManager
    /**
     * Read once in setConfig, so later remote changes are not picked up by this instance.
     */
    private lateinit var adConfig: AdConfig
    private var loadedAd: AppOpenAd? = null
    private var isLoading = false
    /**
     * True from just before ad.show until the ad is dismissed or fails to show.
     */
    private var isShowing = false
    /**
     * Set when an activity starts while no ad is showing, and cleared when any activity is
     * destroyed. After a destroy, no ad shows until another activity starts.
     */
    private var currentActivity: Activity? = null
    private val analyticsTracker by lazy { AdAnalyticsTracker(adConfigManager.name) }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        // ProcessLifecycleOwner reports ON_START once when the app's first activity starts after
        // the app was in the background, not on every activity start.
        override fun onStart(owner: LifecycleOwner) {
            // Posted rather than called directly, so showAd runs after the current start has
            // finished.
            if (shouldRunOnStart(application)) HandlerX { showAd() }
            // Marked as handled whether or not a show was scheduled.
            setOnStartHandled(application, true)
        }
    }

    fun setConfig(adConfigManager: AdConfigManager) {
        this.adConfigManager = adConfigManager
        adConfig = adConfigManager.adConfig.fetchAdConfigFromRemote(adConfigManager.name)
        // Registered once per setConfig call, together with the observer below.
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        loadAd()
    }

    private fun loadAd() {
        // There is no other gate here: the premium, network and block checks are only applied at
        // show time.
        if (isLoading || loadedAd != null) return
        isLoading = true
        logFirebaseEvent(application, "y_${adConfigManager.name}_${adConfig.adType}_request")
        analyticsTracker.trackAdRequest()
        AppOpenAdLoader(application).apply {
            setAdLoadListener(object : AppOpenAdLoadListener {
                override fun onAdLoaded(ad: AppOpenAd) {
                    isLoading = false
                    loadedAd = ad
                    analyticsTracker.trackAdLoaded()
                }

                override fun onAdFailedToLoad(error: AdRequestError) {
                    isLoading = false
                    // No retry follows a failure; the next showAd that finds no ad requests one
                    // again.
                    logError("y_${adConfigManager.name}_${adConfig.adType}_error_${error.description}", TAG)
                    analyticsTracker.trackAdLoadFailed()
                }
            })
        }.loadAd(AdRequestConfiguration.Builder(adConfig.adIdYandex).build())
    }

    private fun showAd() {
        if (!adConfig.isAdShow || isShowing || isPremiumUser(application) || !isNetworkAvailable(application) ||
            isAppOpenBlocked(application)
        ) return
        // With no ad held, this call only starts a load and shows nothing; the ad appears on a
        // later foregrounding.
        val ad = loadedAd ?: return loadAd()
        // Activities that are not an AppCompatActivity never get the ad, and the held ad is kept
        // for later.
        val activity = currentActivity as? AppCompatActivity ?: return
        ad.setAdEventListener(object : AppOpenAdEventListener {
            override fun onAdShown() {
                // The ad can be used only once, so it is dropped and the next one is requested as
                // soon as it is on screen.
                loadedAd = null
                loadAd()
                analyticsTracker.trackAdShow()
            }

            override fun onAdFailedToShow(adError: AdError) {
                loadedAd = null
                isShowing = false
                loadAd()
                analyticsTracker.trackAdShowFailed()
            }

            override fun onAdDismissed() {
                isShowing = false
            }

            override fun onAdClicked() {
                analyticsTracker.trackAdClicked()
            }

            override fun onAdImpression(impressionData: ImpressionData?) {
                analyticsTracker.trackAdImpression()
            }
        })
        // Set before show so that a second foreground start during the show is rejected by the
        // isShowing gate.
        isShowing = true
        ad.show(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // While an ad is up, activity starts are ignored, so currentActivity stays on the screen
        // the ad was shown over.
        if (!isShowing) currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private const val TAG = "YandexAppOpenAdXXX"
    }
}
