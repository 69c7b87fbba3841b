package com.hm.admanagerx

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

// When app-open ads may show. Screens switch them off while they are in front (or while the user
// is sent out of the app, so that the return shows none) and on again after.
private var isAppOpenAdEnabled = true
private var appOpenState = true
private var isOfferActivityVisible = false
private var isFullScreenAdShowing = false
private var isOnStartHandled = false

fun setAppOpenAdEnabled(context: Context, enabled: Boolean) {
    isAppOpenAdEnabled = enabled
}

fun setAppOpenState(state: Boolean) {
    appOpenState = state
}

/** Set while a screen covers the app with its own full-screen content (the ad loading dialog). */
fun Context.setIsOfferActivityVisible(visible: Boolean) {
    isOfferActivityVisible = visible
}

fun setFullScreenAdShowing(context: Context, showing: Boolean) {
    isFullScreenAdShowing = showing
}

fun isAppOpenBlocked(context: Context): Boolean =
    !isAppOpenAdEnabled || !appOpenState || isOfferActivityVisible || isFullScreenAdShowing

/**
 * The app-open ad shows when the app comes back to the foreground, not at the first start of the
 * process (App sets the ad up after the launch, when the splash screen shows its own ads).
 */
fun shouldRunOnStart(context: Context): Boolean = isOnStartHandled

fun setOnStartHandled(context: Context, handled: Boolean) {
    isOnStartHandled = handled
}

/** A speed test does not start under a full-screen ad. */
fun Context.canStartSpeedTest(): Boolean = !isFullScreenAdShowing

/**
 * Loads the Google app-open ad of a placement on request (AdsManagerX.loadAd); the load keeps its
 * arguments so that it can be repeated (AppOpenAdRunnable).
 */
class AppOpenAdXApp(application: Application) {
    @JvmField
    val context: Context = application
    lateinit var adConfig: AdConfig
    @JvmField
    var adUnitId = ""
    @JvmField
    var onLoaded: MutableLiveData<in Unit>? = null
    @JvmField
    var onFailed: MutableLiveData<in String>? = null
    @JvmField
    var onShown: MutableLiveData<in Unit>? = null
    var appOpenAd: AppOpenAd? = null
    private var isLoading = false

    fun loadAd(
        adConfigManager: AdConfigManager,
        onLoaded: MutableLiveData<in Unit>?,
        onFailed: MutableLiveData<in String>?,
        onDenied: MutableLiveData<in Unit>?
    ) {
        val adConfig = adConfigManager.adConfig.fetchAdConfigFromRemote(adConfigManager.name)
        if (shouldSkipAd(context, adConfig) || isLoading || appOpenAd != null || !AdsManagerX.isInitialized) {
            onDenied?.postValue(Unit)
            logError("${adConfigManager.name}_${adConfig.adType} Ad request denied", TAG)
            return
        }
        loadAd(context, adConfig, resolveAdId(context, adConfig.adId), onLoaded, onFailed, onShown)
    }

    fun loadAd(
        context: Context,
        adConfig: AdConfig,
        adUnitId: String,
        onLoaded: MutableLiveData<in Unit>?,
        onFailed: MutableLiveData<in String>?,
        onShown: MutableLiveData<in Unit>?
    ) {
        this.adConfig = adConfig
        this.adUnitId = adUnitId
        this.onLoaded = onLoaded
        this.onFailed = onFailed
        this.onShown = onShown
        isLoading = true
        AppOpenAd.load(context, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                isLoading = false
                appOpenAd = ad
                onLoaded?.postValue(Unit)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoading = false
                onFailed?.postValue(loadAdError.message)
            }
        })
    }

    companion object {
        private const val TAG = "AppOpenAdXApp"
    }
}
