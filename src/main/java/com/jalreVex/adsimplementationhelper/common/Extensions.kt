/*
 * Holds helpers shared by the ad code. One recolours an inflated ad layout, wraps it and puts it
 * into a container as a placeholder. Another records each message in AdLogs.messages and writes it
 * to logcat. A third empties a container when its lifecycle owner is destroyed.
 */
package com.jalreVex.adsimplementationhelper.common

import android.animation.ValueAnimator
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.ads.nativead.MediaView
import com.garvira.vpn.proxy.R

import f3.c_2

import lc.AdLogs
import lc.ViewTreeSequence

/**
 * Replaces the content of [parentLayout] with a shimmer placeholder built from the [mayView] layout.
 */
fun Context.showAdLoadingShimmerView(
    parentLayout: FrameLayout?,
    mayView: Int,
) {
    // A null container makes the whole call a no-op. Otherwise its old children are removed before
    // the wrapper is added at the end.
    parentLayout ?: return
    parentLayout.removeAllViews()
    val shimmer: c_2 = c_2(this)
    val adView = LayoutInflater.from(this).inflate(mayView, null, false) ?: return
    // Visits every view in the inflated tree. Leaf views get the background colour, and ImageViews
    // also lose their drawable. Among groups, only MediaView, ConstraintLayout and LinearLayout
    // are recoloured.
    ViewTreeSequence(adView).forEach { h ->
        Log.d("logcatTags", "showAdLoadingShimmerView: $h")
        if (h !is ViewGroup) {
            h.setBackgroundColor(ContextCompat.getColor(this, R.color.small_native_bg_color))
            if (h is ImageView) h.setImageDrawable(null)
        }else {
            when (h) {
                is MediaView -> h.setBackgroundColor(ContextCompat.getColor(this, R.color.small_native_bg_color))
                is ConstraintLayout -> h.setBackgroundColor(ContextCompat.getColor(this, R.color.small_native_bg_color))
                is LinearLayout -> h.setBackgroundColor(ContextCompat.getColor(this, R.color.small_native_bg_color))
            }
        }
    }
    shimmer.addView(adView)
    val shimmerBuilder = f3.a_2.c_2()
    val baseColor = ContextCompat.getColor(this, R.color.small_native_bg_color)
    // The masked assignment keeps the top byte of e and takes the low 24 bits from baseColor. For
    // example, e 0x80FFFFFF with baseColor 0xFF112233 gives 0x80112233.
    val baseShimmer = shimmerBuilder.a
    // Replace the RGB part of the base color, keep its alpha
    baseShimmer.e = (baseColor and 0xffffff) or (baseShimmer.e and 0xffffff.inv())
    val timedBuilder = shimmerBuilder.c(1300L)
    timedBuilder.a.d = ValueAnimator.INFINITE
    val shimmerValue: f3.a_2 = timedBuilder.d(.20F).a()
    shimmer.a(shimmerValue)
    // Stop a shimmer animation that is already running
    val shimmerDrawable = shimmer.c
    val animator: ValueAnimator? = shimmerDrawable.e
    if (animator != null && animator.isStarted) {
        animator.cancel()
    }
    if (!shimmer.d) {
        shimmer.d = true
    }
    parentLayout.addView(shimmer)
}

fun logAdMessage(message: String) {
    AdLogs.messages.add(message)
    Log.d("AdsLogCat", message)
}

fun FrameLayout?.clearViewOnDestroy(lifecycleOwner: LifecycleOwner) {
    // Declared first so the anonymous observer can name itself when it unregisters in onDestroy.
    var observer: DefaultLifecycleObserver? = null
    observer = object : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            this@clearViewOnDestroy?.removeAllViews()
            observer?.let { lifecycleOwner.lifecycle.removeObserver(it) }
        }
    }
    // Removing this new observer has no effect; the add arms it. On destroy, a null receiver skips
    // the clear but still unregisters.
    lifecycleOwner.lifecycle.removeObserver(observer)
    lifecycleOwner.lifecycle.addObserver(observer)
}
