/*
 * Gates, queues and decorates ad loading: it decides whether an ad may load, defers load triggers
 * until AdsManagerX reports initialization, and shows placeholder or loading UI.
 * notifyOrQueueAdLiveData and loadAdsInQueueAfterInit share pendingAdLiveData, keyed by config
 * name. Items queued before initialization are replayed, staggered, once loadAdsInQueueAfterInit
 * runs, and the queue is then emptied. showLoadingBeforeAd drives a timed full-screen dialog with
 * a ValueAnimator that pauses and resumes with the activity lifecycle, then hands control to the
 * ad callback.
 */
@file:JvmName("AdsExtFunKt")

package com.hm.admanagerx

import android.animation.ValueAnimator
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.firebase.analytics.FirebaseAnalytics
import com.hm.admanagerx.utility.HandlerResumeX
import com.hm.admanagerx.utility.AnimationEndListener
import com.hm.admanagerx.utility.TinyDB
import com.hm.admanagerx.utility.allChildViews

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.delay

/**
 * The checks short-circuit in order, so a premium user never triggers the connectivity query.
 */
fun shouldSkipAd(context: Context, adConfig: AdConfig): Boolean {
    return isPremiumUser(context) || !isNetworkAvailable(context) || !adConfig.isAdShow
}

// Queue for when ads are not yet initialized
@JvmField
val pendingAdLiveData = ConcurrentHashMap<String, MutableLiveData<in Unit>>()

/**
 * Keys are config names, so queuing twice for one name keeps only the latest LiveData.
 */
fun notifyOrQueueAdLiveData(adConfigManager: AdConfigManager, data: MutableLiveData<in Unit>) {
    if (AdsManagerX.isInitialized) {
        data.postValue(Unit)
    } else {
        pendingAdLiveData[adConfigManager.name] = data
    }
}

/**
 * The observer clears the container once on destroy and then unregisters itself. A null receiver
 * only unregisters.
 */
fun FrameLayout?.clearAdContainer(lifecycleOwner: LifecycleOwner) {

    val observer = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            this@clearAdContainer?.removeAllViews()
            lifecycleOwner.lifecycle.removeObserver(this)
        }
    }
    lifecycleOwner.lifecycle.removeObserver(observer)
    lifecycleOwner.lifecycle.addObserver(observer)

}

/**
 * An Int is treated as a string resource id. Any other type yields an empty string.
 */
fun resolveAdId(context: Context, adId: Any): String = when (adId) {
    is Int -> context.getString(adId)
    is String -> adId
    else -> ""
}


/**
 * Needs a network on one of four transports that is both internet-capable and validated. A
 * connected network that has not passed validation returns false.
 */
fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
    val network = connectivityManager.activeNetwork ?: return false
    val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
    return (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) &&
            activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}

/**
 * Each call builds a new TinyDB and reads the flag fresh. It defaults to false when unset.
 */
fun isPremiumUser(context: Context): Boolean {
    return TinyDB(context).getBooleanValue("is_premium",false)
}


fun isRussianRegion(context: Context): Boolean {
    return TinyDB(context).getBooleanValue("is_russian_region",false)
}

/**
 * The function runs on the main thread for each posted value while the owner is at least STARTED.
 * Observation ends automatically when the owner is destroyed.
 */
fun <T> observeAdLiveData(owner: LifecycleOwner, function: (T) -> Any?): MutableLiveData<T> =
    MutableLiveData<T>().also {
        it.observe(owner) { value -> function(value) }
    }

/**
 * Only entries with active observers are triggered, 2500 ms apart, to stagger loads. Entries
 * without observers are discarded by the final clear and never replayed.
 */
suspend fun loadAdsInQueueAfterInit() {
    val entries = pendingAdLiveData.entries.iterator()
    while (entries.hasNext()) {
        val (_, liveData) = entries.next()
        if (liveData.hasActiveObservers()) {
            liveData.postValue(Unit)
            delay(2500)
        }
    }

    pendingAdLiveData.clear()
}

fun logError(message: String, tag: String) = Log.e(tag, message)

fun logWithArrowTag(message: String) {
    logError(message, "-->")
}

fun logFirebaseEvent(context: Context, name:String){
    val bundle = Bundle()
    FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
}

/**
 * Builds a static grey skeleton of the ad layout. Inflating with a null parent ignores the root's
 * layout params.
 */
fun showShimmerPlaceholder(
    application: Application, adContainer: FrameLayout?, @LayoutRes layout: Int
) {
    adContainer ?: return
    adContainer.removeAllViews()
    val inflatedView: View? = LayoutInflater.from(application).inflate(layout, null, false)
    inflatedView ?: return
    adContainer.visibility = View.VISIBLE
    inflatedView.allChildViews().forEach {
        // Leaf views turn grey and images lose their drawable. Among groups, only MediaView and
        // ConstraintLayout are greyed, so other containers keep their look.
        if (it !is ViewGroup) {
            it.setBackgroundColor(Color.GRAY)
            if (it is ImageView) {
                it.setImageDrawable(null)
            }
        } else if (it is MediaView) {
            it.setBackgroundColor(Color.GRAY)
        } else if (it is ConstraintLayout) {
            it.setBackgroundColor(Color.GRAY)
        }
    }
    val shimmerFrameLayout = ShimmerFrameLayout(application)
    shimmerFrameLayout.addView(inflatedView)
    val shimmer = Shimmer.ColorHighlightBuilder().apply {
        setBaseColor(Color.GRAY)
        setHighlightColor(Color.WHITE)
    }.build()
    shimmerFrameLayout.setShimmer(shimmer)
    // The shimmer is displayed but not started, so the highlight stays still.
    shimmerFrameLayout.stopShimmer()
    shimmerFrameLayout.showShimmer(false)
    adContainer.addView(shimmerFrameLayout)
}

/**
 * When loading is enabled, the SDK is initialized and the activity is alive, a non-cancelable
 * dialog stays up for beforeAdLoadingTimeInMs before adCallback runs. Otherwise adCallback runs at
 * once and null is returned. function fires on both show and dismiss.
 */
fun AdConfig.showLoadingBeforeAd(
    isInitialized: Boolean,
    activity: AppCompatActivity,
    @LayoutRes loadingAnimation: Int,
    adCallback: () -> Unit,
    function: (Unit?) -> Unit
): Dialog? {
    if (isShowLoadingBeforeAd && isInitialized && !activity.isFinishing && !activity.isDestroyed) {

        var mDialog: Dialog? = null
        mDialog = Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen).also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.window?.setBackgroundDrawableResource(android.R.color.transparent)
            it.setCancelable(false)
            it.setContentView(loadingAnimation)
            it.setOnShowListener {
                function(Unit)
            }
            it.setOnDismissListener {
                function(Unit)
            }
            it.show()
        }

        var currentHandlerResumeX: HandlerResumeX? = null
        // Reset to false only in onDestroy below.
        activity.setIsOfferActivityVisible(true)

        val activityLifecycleObserver = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                currentHandlerResumeX?.animator?.resume()

            }

            // Pausing the animator stops the countdown in the background. For example, a 3000 ms
            // wait paused at 1200 resumes with 1800 ms left.
            override fun onPause(owner: LifecycleOwner) {
                currentHandlerResumeX?.animator?.pause()

            }

            // Cancels the animator without listeners, so adCallback is skipped when the activity
            // dies mid-wait.
            override fun onDestroy(owner: LifecycleOwner) {
                activity.setIsOfferActivityVisible(false)
                currentHandlerResumeX?.animator?.removeAllUpdateListeners()
                currentHandlerResumeX?.animator?.removeAllListeners()
                currentHandlerResumeX?.animator?.cancel()
                mDialog?.dismiss()
                mDialog = null
            }
        }
        activity.lifecycle.removeObserver(activityLifecycleObserver)

        val handlerResumeX = HandlerResumeX()
        // Animated values run from 0 to the wait time, so progressCallback receives elapsed
        // milliseconds.
        val animation = ValueAnimator.ofInt(0, beforeAdLoadingTimeInMs.toInt())
        animation.duration = beforeAdLoadingTimeInMs

        animation.addUpdateListener { handlerResumeX.progressCallback?.invoke(it.animatedValue as Int) }
        animation.addListener(AnimationEndListener(handlerResumeX))
        // onEnd does not dismiss the dialog. The caller holds the returned Dialog for that.
        val onEnd = {
            adCallback()
            activity.lifecycle.removeObserver(activityLifecycleObserver)
        }
        handlerResumeX.apply {
            this.endCallback = onEnd

            this.animator = animation
            animation.start()
        }
        // Set after start so the lifecycle callbacks below can reach the running animator.
        currentHandlerResumeX = handlerResumeX

        activity.lifecycle.addObserver(activityLifecycleObserver)

        return mDialog
    } else {
        adCallback()
        return null
    }
}
