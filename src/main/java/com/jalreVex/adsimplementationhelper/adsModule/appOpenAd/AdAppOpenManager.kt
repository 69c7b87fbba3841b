/*
 * Shows an app open ad each time the app returns to the foreground after its first start, and
 * requests a new ad when none is ready. The constructor registers the instance for activity
 * callbacks and process lifecycle events, so creating it starts everything. Activity callbacks
 * keep currentActivity as the host for show. The ad, load callback and flags live in AppConfig,
 * shared with other code.
 */
package com.jalreVex.adsimplementationhelper.adsModule.appOpenAd

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.garvira.vpn.proxy.R
import com.jalreVex.adsimplementationhelper.common.logAdMessage

import de.blinkt.openvpn.core.App

import ec.AppOpenAdContentCallback

import lc.AppConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdAppOpenManager(app: App) : LifecycleObserver
    , Application.ActivityLifecycleCallbacks {
    private val application: Application
    private val adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    // Set when an activity starts or resumes and cleared when one is destroyed, so it is null when
    // no activity is alive.
    private var currentActivity: Activity? = null

    init {
        this.application = app
        app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    // Sends no request when AppConfig already reports an ad. Otherwise it stores a fresh load
    // callback in AppConfig and starts the load with it.
    fun loadAd() {
        if (AppConfig.isAdAvailable()) {
            logAdMessage(application.getString(R.string.app_open_ad_available))
            return
        }
        logAdMessage(application.getString(R.string.app_open_ad_request))
        AppConfig.loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                logAdMessage(application.getString(R.string.appOpen_ad_Load_failed) + "\n" + loadAdError)
            }

            override fun onAdLoaded(ad: AppOpenAd) {
                // Called when an app open ad has loaded.
            }
        }
        // Any exception from building the request or starting the load is caught and dropped, so
        // none leaves loadAd from this block.
        try {
            val request = AdRequest.Builder().build()
            AppOpenAd.load(application, adUnitId, request, AppConfig.loadCallback!!)
        } catch (_: Exception) {
        }
    }

    /**
     * LifecycleObserver methods
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The first process start only sets isAppStarted, so a cold launch never shows an ad.
        // While app open is disabled, every start takes this branch.
        if (!AppConfig.isAppStarted || !AppConfig.isAppOpenEnabled) {
            logAdMessage("else")
            AppConfig.isAppStarted = true
        }else {
            logAdMessage(application.getString(R.string.showing_app_open))
            if (!AppConfig.isShowingAd && AppConfig.isAdAvailable()) {
                val fullScreenContentCallback = AppOpenAdContentCallback(this)
                // Dispatchers.Main posts the coroutine instead of running it at once. On the main
                // thread, the content callback assigned below is therefore attached before show
                // runs.
                CoroutineScope(Dispatchers.Main).launch {
                    val appOpenAd = AppConfig.appOpenAd
                    appOpenAd!!.show(currentActivity as Activity)
                }
                logAdMessage(application.getString(R.string.showing_app_open))
                AppConfig.appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            } else {
                logAdMessage(application.getString(R.string.can_not_show_app_open))
                // Reached when an ad is already showing or none is available. loadAd itself
                // returns early if one turns out to be available.
                loadAd()
            }
        }
        logAdMessage(application.getString(R.string.on_start))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        logAdMessage(application.getString(R.string.on_stopped))
    }
}
