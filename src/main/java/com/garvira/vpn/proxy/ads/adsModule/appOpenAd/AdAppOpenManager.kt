/*
 * Loads a Google Mobile Ads app-open ad into the shared AdCache and shows it when the whole app
 * process returns to the foreground. The init block registers the manager twice: once for
 * per-activity callbacks, which track the activity to show on, and once as a process-wide
 * lifecycle observer. Its ON_START handler checks the flags in AdCache and asks ActivityUtils
 * whether to skip. It then either shows the cached ad on the main thread and attaches a
 * FullScreenCallback, or logs and calls loadAd. loadAd writes the loaded ad and its load time back
 * into AdCache, which the availability checks read.
 */
package com.garvira.vpn.proxy.ads.adsModule.appOpenAd

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.ads.common.logMessage

import adcache.AdCache

import de.blinkt.openvpn.core.App

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import appopen.FullScreenCallback

import utils.ActivityUtils

/**
 * Each instance registers itself in init, so a second instance would also receive every activity
 * and process lifecycle event.
 */
class AdAppOpenManager(application: App) : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set by onActivityStarted and onActivityResumed, and set to null when any activity is
     * destroyed, whichever activity is stored.
     */
    var currentActivity: Activity? = null
    val application: Application = application
    val adUnitId = "YOUR_APP_OPEN_AD_UNIT_ID"


    init {

        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun loadAd() {
        // Returns early when AdCache already reports an ad, so a second request is not sent while
        // one is cached.
        if (AdCache.isAdAvailable()) {
            application.getString(R.string.app_open_ad_available).logMessage()
            return
        }

        application.getString(R.string.app_open_ad_request).logMessage()
        // The callback is stored in AdCache before the load call, and the same stored object is
        // cast and passed to AppOpenAd.load below.
        AdCache.appOpenLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                (application.getString(R.string.appOpen_ad_Load_failed) + "\n" + loadAdError).logMessage()
            }

            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                application.getString(R.string.appOpen_ad_Loaded).logMessage()
                // loadTime holds epoch milliseconds from Date, recorded at the moment the ad
                // arrives.
                AdCache.appOpenAd = ad
                AdCache.loadTime = Date().time
            }
        }

        // Any exception from building or starting the request is caught and dropped, so loadAd
        // returns normally and nothing is cached.
        try {
            val request = AdRequest.Builder().build()
            AppOpenAd.load(application, adUnitId, request, AdCache.appOpenLoadCallback as AppOpenAd.AppOpenAdLoadCallback)

        } catch (ignore: Exception) {

        }

    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }


    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Both flags must be true to go on; otherwise only "else" and on_start are logged, and no
        // load is started.
        if (!AdCache.isAppOpenAdEnabled || !AdCache.isAppOpenAllowed) {
            "else".logMessage()
        } else {
            application.getString(R.string.showing_app_open).logMessage()
            // When ActivityUtils says to skip for this activity, nothing is shown or loaded.
            if (!ActivityUtils.shouldSkipAppOpenAd(currentActivity)) {
                if (!AdCache.isShowingAd && AdCache.isAdAvailable()) {
                    val fullScreenContentCallback = FullScreenCallback(this)
                    // Shown in a new main-thread scope; if currentActivity or the cached ad is
                    // null, the let and safe call do nothing.
                    CoroutineScope(Dispatchers.Main).launch {
                        currentActivity?.let { AdCache.appOpenAd?.show(it) }
                    }
                    showAdIfAvailable(fullScreenContentCallback)

                } else {
                    application.getString(R.string.can_not_show_app_open).logMessage()
                    // Reached when an ad is already showing or none is available, so a fresh load
                    // is requested.
                    loadAd()
                }
            }
        }
        application.getString(R.string.on_start).logMessage()
    }


    private fun showAdIfAvailable(fullScreenContentCallback: FullScreenContentCallback) {
        application.getString(R.string.showing_app_open).logMessage()
        // Only attaches the callback to the cached ad; with no cached ad, this line does nothing.
        AdCache.appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Only logs; no ad state is changed when the process goes to the background.
        application.getString(R.string.on_stopped).logMessage()

    }


}
