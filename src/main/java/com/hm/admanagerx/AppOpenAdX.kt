/*
 * Keeps one cached app-open ad: it loads the ad, stores it with its load time, and shows it on the
 * activity last tracked through the activity callbacks. setConfig must run first, because it sets
 * the lateinit configuration, registers this object for activity and process-foreground events,
 * and starts the first load. When the process comes to the foreground, an AppOpenAdRunnable may be
 * scheduled through HandlerX. showAd either shows the cached ad or, if the ad is missing or stale,
 * only requests a new one. State shared between the load and show callbacks is the cached ad, its
 * timestamp, and the isLoading and isShowing flags; results go to the optional LiveData fields and
 * to the analytics tracker.
 */
package com.hm.admanagerx

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import com.hm.admanagerx.utility.HandlerX
import java.util.Date

class AppOpenAdX(private val application: Application) : Application.ActivityLifecycleCallbacks {
    /**
     * Fetched in setConfig by adConfigManager.name and supplies adId and isAdShow, while log and
     * event names use adConfigManager.adConfig.adType; reading it before setConfig throws.
     */
    lateinit var adConfig: AdConfig
    private var loadedAd: AppOpenAd? = null
    /**
     * Stops a second AppOpenAd.load while one is in flight; each load callback clears it.
     */
    private var isLoading: Boolean = false
    /**
     * Set just before show and cleared on dismiss or show failure; while true, showAd refuses and
     * onActivityStarted keeps the current activity.
     */
    private var isShowing: Boolean = false
    /**
     * Epoch milliseconds of the last successful load, compared against the four-hour limit in
     * loadAd and showAd.
     */
    private var loadTime: Long = 0
    private var currentActivity: Activity? = null
    lateinit var adConfigManager: AdConfigManager
    /**
     * The three LiveData fields are posted only when the caller has set them, using postValue so
     * the SDK callbacks need not run on the main thread.
     */
    var adLoadedLiveData: MutableLiveData<Unit>? = null
    var adLoadFailedLiveData: MutableLiveData<String>? = null
    var adDeniedLiveData: MutableLiveData<Unit>? = null
    /**
     * Built on first use from adConfigManager, so the first tracking call must come after
     * setConfig.
     */
    private val adAnalyticsTracker by lazy { AdAnalyticsTracker(adConfigManager) }
    
    fun getAnalyticsTracker(): AdAnalyticsTracker = adAnalyticsTracker

    // -----------------------------
    // Lifecycle observer
    // -----------------------------
    private val defaultLifecycleObserver = object : DefaultLifecycleObserver {
        // Runs when the whole process moves to the foreground, not once per activity.
        override fun onStart(owner: LifecycleOwner) {
            logError("ON_START", "-->")
            if (shouldRunOnStart(application)) {
                HandlerX(AppOpenAdRunnable(this@AppOpenAdX, 0))
            } else logError("else", "-->")
            // Set after the check in either branch, so this start reads the flag as it was before
            // and the flag is then marked as handled.
            setOnStartHandled(application, true)
        }
    }

    /**
     * Sets the ad up for [adConfigManager]: follows the activities and the app's foreground
     * starts, and loads the first ad.
     */
    fun setConfig(adConfigManager: AdConfigManager) {
        this.adConfigManager = adConfigManager
        adConfig = adConfigManager.adConfig.fetchAdConfigFromRemote(adConfigManager.name)
        application.registerActivityLifecycleCallbacks(this)
        // Registered before the first load so that foreground events and activity tracking are
        // active as soon as setConfig returns.
        ProcessLifecycleOwner.get().lifecycle.addObserver(defaultLifecycleObserver)
        loadAd()
    }

    fun loadAd() {
        application.let { context ->
            // A loaded ad is reused for up to four hours before a new one is requested
            if (!isLoading && (loadedAd == null || Date().time - loadTime >= 4 * 60 * 60 * 1000L)) {
                isLoading = true
                val request = AdRequest.Builder().build()
                try {
                    logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad load request", "AppOpenAdX")
                    logFirebaseEvent(context, "${adConfigManager.name}_${adConfigManager.adConfig.adType}_request")
                    getAnalyticsTracker().trackAdRequest()
                    AppOpenAd.load(context, resolveAdId(context, adConfig.adId), request, object :
                        AppOpenAd.AppOpenAdLoadCallback() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            logError(
                                "${adConfigManager.name}_${adConfigManager.adConfig.adType}_error_${loadAdError.message}",
                                "AppOpenAdX"
                            )
                            logFirebaseEvent(context, "${adConfigManager.name}_${adConfigManager.adConfig.adType}_error")
                            isLoading = false
                            adLoadFailedLiveData?.postValue(loadAdError.message)
                            getAnalyticsTracker().trackAdLoadFailed()
                        }

                        override fun onAdLoaded(ad: AppOpenAd) {
                            logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad loaded", "AppOpenAdX")
                            logFirebaseEvent(context, "${adConfigManager.name}_${adConfigManager.adConfig.adType}_loaded")
                            // Replaces any earlier ad and restarts the four-hour age window.
                            loadedAd = ad
                            isLoading = false
                            loadTime = Date().time
                            adLoadedLiveData?.postValue(Unit)
                            getAnalyticsTracker().trackAdLoaded()
                        }
                    })
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Leaves isLoading and isShowing unchanged, so a load already in flight can still set loadedAd
     * after this call.
     */
    fun release() {
        loadedAd = null
        currentActivity = null
        application.unregisterActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(defaultLifecycleObserver)
    }

    /**
     * Only a fresh ad with isAdConstant true is ever shown; with false, a fresh ad stays cached
     * and the call does nothing further.
     */
    fun showAd(isAdConstant: Boolean) {
        application.let { context ->
            if (isPremiumUser(context)) return
            if (adConfig.isAdShow && !isShowing && !isPremiumUser(context) && isNetworkAvailable(context) && !isAppOpenBlocked(context)) {
                // A missing or stale ad is never shown here; this call only starts a load, and a
                // later call can show the result.
                if (loadedAd == null || Date().time - loadTime >= 4 * 60 * 60 * 1000L){
                    loadAd()
                    return
                }
                if (isAdConstant) {
                    // Copied to a local val so the null and AppCompatActivity checks below can
                    // smart-cast it, which the mutable field does not allow.
                    val currentActivity = currentActivity
                    val dismissedLiveData: MutableLiveData<Unit>? = null
                    val showedLiveData: MutableLiveData<Unit>? = null
                    val impressionLiveData: MutableLiveData<Unit>? = null
                    val clickedLiveData: MutableLiveData<Unit>? = null
                    // The callback is attached again on every show attempt, so it always captures
                    // the current context.
                    loadedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            isShowing = false
                            logError(
                                "${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad Close",
                                "AppOpenAdX"
                            )
                            logFirebaseEvent(context, "${adConfigManager.name}_${adConfigManager.adConfig.adType}_close")
                            dismissedLiveData?.postValue(Unit)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Drops the ad that failed to show and starts a new load, so the next
                            // showAd call has an ad to use.
                            loadedAd = null
                            isShowing = false
                            logError(adError.message, "-->")
                            loadAd()
                            logError(
                                "${adConfigManager.name}_${adConfigManager.adConfig.adType}_show_error_${adError.message}",
                                "AppOpenAdX"
                            )
                            logFirebaseEvent(context, "${adConfigManager.name}_${adConfigManager.adConfig.adType}_error")
                            getAnalyticsTracker().trackAdShowFailed()
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Clears the ad once it is on screen and starts the next load right
                            // away; isShowing stays true until the ad is dismissed.
                            loadedAd = null
                            loadAd()
                            showedLiveData?.postValue(Unit)
                            logError(
                                "${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad show",
                                "AppOpenAdX"
                            )
                            logFirebaseEvent(context, "${adConfigManager.name}_${adConfigManager.adConfig.adType}_show")
                            getAnalyticsTracker().trackAdShow()
                        }

                        override fun onAdClicked() {
                            logError(
                                "${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad clicked",
                                "AppOpenAdX"
                            )
                            logFirebaseEvent(context, "${adConfigManager.name}_${adConfigManager.adConfig.adType}_clicked")
                            clickedLiveData?.postValue(Unit)
                            getAnalyticsTracker().trackAdClicked()
                        }

                        override fun onAdImpression() {
                            logError(
                                "${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad impression",
                                "AppOpenAdX"
                            )
                            logFirebaseEvent(context, "${adConfigManager.name}_${adConfigManager.adConfig.adType}_impression")
                            impressionLiveData?.postValue(Unit)
                            getAnalyticsTracker().trackAdImpression()
                        }
                    }
                    // With no tracked activity, or one that is not an AppCompatActivity, nothing
                    // is shown; the ad stays cached with isShowing false.
                    if (currentActivity != null && currentActivity is AppCompatActivity) {
                        isShowing = true
                        loadedAd?.show(currentActivity)
                    }
                }
            } else {
                // Reached when ads are disabled, an ad is already showing, the network is down or
                // app-open is blocked; premium users return earlier without this post.
                adDeniedLiveData?.postValue(Unit)
                logWithArrowTag("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad request denied")
            }
        }
    }


    // ----------------------------
    // ActivityLifecycleCallbacks
    // ----------------------------
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Track the currently visible activity while no ad is showing
        if (!isShowing) {
            // Keeping the field unchanged while an ad is showing means an activity started during
            // the ad does not replace the activity the ad was launched from.
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Clears the field whichever activity is destroyed; the next onActivityStarted sets it
        // again.
        currentActivity = null
    }

}
