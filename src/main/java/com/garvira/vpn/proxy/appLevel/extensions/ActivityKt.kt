/*
 * Extension helpers for activities, exposed to Java as static methods of ActivityKt: a VPN
 * permission check, showing and dismissing dialogs and bottom sheets by tag, navigation bar
 * styling and native ad loading. The show helpers first dismiss any fragment already holding the
 * tag, then refuse to show while the activity is finishing, changing configuration or has saved
 * its state, because committing a fragment after state is saved throws. loadNativeAd checks
 * connectivity and premium status before passing one of three ad sizes to AdsManagerX;
 * loadNativeAdDefaults fills in the size and reads Constants.showNativeAds.
 */
@file:JvmName("ActivityKt")

package com.garvira.vpn.proxy.appLevel.extensions

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import com.hm.admanagerx.NativeAdType
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.databinding.LayoutNativeDefaultAdsBinding

/**
 * VpnService.prepare returns null once the user has granted this app VPN consent, and otherwise
 * returns an Intent to request it, so true means no consent prompt is needed.
 */
fun Activity.hasVpnPermission(): Boolean = android.net.VpnService.prepare(this) == null

@Suppress("DEPRECATION")
fun AppCompatActivity.dismissDialogByTag(tag: String?) {
    try {
        if (isFinishing || isDestroyed) return
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }
    // Once state is saved, a dismissal would be lost or throw, so the dialog is left showing
    // instead.
    if (supportFragmentManager.isStateSaved) return
    val existing = supportFragmentManager.findFragmentByTag(tag)
    // Only a DialogFragment is dismissed; any other fragment found under the tag is left as it is.
    if (existing is DialogFragment) {
        existing.dismissAllowingStateLoss()
    }
}

@Suppress("DEPRECATION")
fun dismissBottomSheetByTag(activity: AppCompatActivity?, tag: String?) {
    activity?.let {
        val fm = it.supportFragmentManager
        val existing = fm.findFragmentByTag(tag)

        if (existing is BottomSheetDialogFragment) {
            existing.dismissAllowingStateLoss()
        }
    }
}

@Suppress("DEPRECATION")
fun AppCompatActivity.showBottomSheet(tag: String?, fragment: BottomSheetDialogFragment) {
    // Clearing the tag first means a repeated call replaces the sheet instead of stacking a second
    // one.
    dismissBottomSheetByTag(this, tag)
    if (supportFragmentManager.isDestroyed || fragment.isVisible || isFinishing || isChangingConfigurations || supportFragmentManager.isStateSaved) {
        return
    }
    // show with a transaction commits that transaction itself under the given tag.
    fragment.show(supportFragmentManager.beginTransaction(), tag)
}


@Suppress("DEPRECATION")
fun AppCompatActivity.showDialog(tag: String?, fragment: DialogFragment) {
    // Always attempt dismissal first
    dismissDialogByTag(tag)

    // Each of these states would make the show commit throw or be lost, so the call quietly does
    // nothing.
    if (supportFragmentManager.isDestroyed || isFinishing || isChangingConfigurations || supportFragmentManager.isStateSaved) {
        return
    }

    try {
        if (isFinishing || isDestroyed) return
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }

    try {
        // Keeps the same instance from being added a second time while it is already on screen.
        if (fragment.isVisible) return

        // Any IllegalStateException from show, such as adding an already-added fragment, is
        // printed and swallowed, so callers get no signal that nothing appeared.
        fragment.show(supportFragmentManager, tag)
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    }
}

@Suppress("DEPRECATION")
fun Activity.applyNavigationBarStyle() {
    val sdkInt = Build.VERSION.SDK_INT

    try {
        // Any exception here or in the flag change below is swallowed, leaving the bar as it was.
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)

        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26. The or sets just
        // that bit and keeps every other flag.
        if (sdkInt >= Build.VERSION_CODES.O) {
            // Add the LIGHT flag so the navigation bar icons are drawn dark
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    } catch (e: Exception) {
    }
}

/**
 * nativeView picks the ad size: "native large" gives LARGE, "native small" gives MEDIUM, "native
 * extra small" gives BANNER; any other text loads nothing. The same binding's adContainer receives
 * the ad in every case.
 */
@Suppress("DEPRECATION")
fun AppCompatActivity.loadNativeAd(
    smallAdBinding: LayoutNativeDefaultAdsBinding,
    nativeView: String,
    showNativeAds: Boolean,
    refreshAds: (() -> Unit)? = null,
    adConfig: AdConfigManager) {

    // 1. Get the ConnectivityManager service and check network status
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Get the result of the network check as a simple boolean
    val isConnected: Boolean
    val activeNetwork = connectivityManager.activeNetwork
    if (activeNetwork != null) {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // Counts as connected only if the active network reports Wi-Fi, cellular or Ethernet
        // transport; missing capabilities or none of these three give false.
        isConnected = networkCapabilities?.run {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false
    } else {
        isConnected = false
    }

    // 2. Check all conditions simultaneously using the boolean variable
    if (!isConnected || AppPreferences.isPremium(this)) {
        // Premium users and offline devices return here, so no ad request is made.
        return
    }

    if (nativeView == "native large") {
        val type = NativeAdType.LARGE

        val onLoaded: () -> Unit = { }
        val onFailed: (String?) -> Unit = { }

        // Once the ad is shown, the close button is made invisible and the caller's optional
        // refresh callback runs.
        val onAdShown: () -> Unit = {
            smallAdBinding.btnClose.setInvisible()
            refreshAds?.invoke()
        }

        // The last argument is passed by position after the named ones, which Kotlin allows
        // because it sits in its declared place.
        AdsManagerX.loadNativeAdInto(
            activity = this,
            adConfig = adConfig,
            container = smallAdBinding.adContainer,
            type = type,
            onLoaded = onLoaded,
            onFailed = onFailed,
            onAdShown = onAdShown,
            showNativeAds
        )
    }
    else if (nativeView == "native small") {
        val type = NativeAdType.MEDIUM

        val onLoaded: () -> Unit = { }
        val onFailed: (String?) -> Unit = { }

        val onAdShown: () -> Unit = {
            smallAdBinding.btnClose.setInvisible()
            refreshAds?.invoke()
        }

        AdsManagerX.loadNativeAdInto(
            activity = this,
            adConfig = adConfig,
            container = smallAdBinding.adContainer,
            type = type,
            onLoaded = onLoaded,
            onFailed = onFailed,
            onAdShown = onAdShown,
            showNativeAds
        )
    }
    else if (nativeView == "native extra small") {
        val type = NativeAdType.BANNER

        val onLoaded: () -> Unit = { }
        val onFailed: (String?) -> Unit = { }

        val onAdShown: () -> Unit = {
            smallAdBinding.btnClose.setInvisible()
            refreshAds?.invoke()
        }

        AdsManagerX.loadNativeAdInto(
            activity = this,
            adConfig = adConfig,
            container = smallAdBinding.adContainer,
            type = type,
            onLoaded = onLoaded,
            onFailed = onFailed,
            onAdShown = onAdShown,
            showNativeAds
        )
    }

}

/**
 * With the defaults, this loads a MEDIUM ad, and the show flag is whatever Constants.showNativeAds
 * holds at call time.
 */
fun AppCompatActivity.loadNativeAdDefaults(binding: LayoutNativeDefaultAdsBinding, nativeView: String = "native small", refreshAds: (() -> Unit)? = null, adConfigManager: AdConfigManager) {
    loadNativeAd(binding, nativeView, Constants.showNativeAds, refreshAds, adConfigManager)
}
