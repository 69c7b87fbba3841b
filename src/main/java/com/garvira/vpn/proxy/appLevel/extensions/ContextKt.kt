/*
 * Stateless helpers over platform and Firebase services: notification status and the app's
 * notification settings intent, a network check, system bar styling, a Remote Config boolean read,
 * logging, toasts, vibration, a random status message and Firebase event logging. Each helper
 * reads or drives its service on the spot, without keeping state between calls. Both system bar
 * helpers overwrite the whole systemUiVisibility value, so any flags set earlier, such as the
 * light navigation bar flag from applyNavigationBarStyle, are cleared when they run.
 */
@file:JvmName("ContextKt")

package com.garvira.vpn.proxy.appLevel.extensions

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.util.Log
import android.widget.Toast
import androidx.annotation.Keep
import androidx.annotation.RequiresPermission
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.garvira.vpn.proxy.R
import java.util.Locale

/**
 * Reflects the app-wide notification switch the user controls in system settings.
 */
fun Context.isNotificationEnabled(): Boolean {
    val notificationManagerCompat = NotificationManagerCompat.from(this)
    return notificationManagerCompat.areNotificationsEnabled()
}

@SuppressLint("InlinedApi")
fun Context.getNotificationSettingsIntent(): Intent {
    // The lint suppression covers ACTION_APP_NOTIFICATION_SETTINGS, a constant added in API 26.
    return Intent().apply {
        action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
        putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, packageName)
    }
}

@RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
fun Context.isNetworkConnected(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val activeNetwork = connectivityManager.activeNetwork
            // A null active network gives null capabilities, so the result is false.
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }
    }

fun Activity.setTransparentSystemBarsCompat() {
    // VANILLA_ICE_CREAM is API 35; only there is the navigation bar also hidden and made
    // transparent, while older versions change just the status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        val window = this.window
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    } else {
        val window = this.window
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}

/**
 * Applies the API 35 branch of setTransparentSystemBarsCompat on every version.
 */
@Suppress("DEPRECATION")
fun Activity.setTransparentSystemBars() {
    val window = this.window
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}

fun getRemoteConfigBoolean(key: String): Boolean {
    var b = false
    try {
        FirebaseRemoteConfig.getInstance().all.forEach {
        }

        // getBoolean yields false for a key with no fetched or default value, and any exception
        // also leaves false.
        b = FirebaseRemoteConfig.getInstance().getBoolean(key)
    }catch (_: Exception){
        return b
    }

    return b
}

/**
 * The body is empty, so every call, including the one in logFirebase, produces no output.
 */
fun logDebug(tag: String?, message: String) {
}

fun logError(tag: String, message: String) {
    Log.e(tag, message)
}

fun showLog(message: String) {
    Log.d("showLog", message)
}

/**
 * The receiver string is the tag: "Vpn".logMessage("up") logs "up" at debug level under tag "Vpn".
 */
fun String.logMessage(message: String) {
    Log.d(this, message)
}

fun Context.showToast(message: String){
    // Using the application context keeps the toast from holding a reference to an activity.
    Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
}

fun FragmentActivity.vibrate(){
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // Vibrates for 1000 ms at default strength, using VibrationEffect from API 26 and the older
    // duration call below that.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val effect = VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE)
        vibrator.vibrate(effect)
    } else {
        vibrator.vibrate(1000)
    }
}

/**
 * All nine strings are resolved on every call, and random then picks one with equal chance.
 */
fun Context.getRandomMessage(): String {
   return listOf(
        getString(R.string.stay_ahead_of_phishers_with_real_time_vpn_security),
        getString(R.string.your_browsing_stays_private_and_protected),
        getString(R.string.protect_your_identity_with_private_servers),
        getString(R.string.no_spy_keep_your_activity_private),
        getString(R.string.surf_safely_even_on_unknown_networks),
        getString(R.string.boost_privacy_and_avoid_tracking),
        getString(R.string.your_network_connection_is_now_encrypted),
        getString(R.string.hide_your_real_ip_for_safer_browsing),
        getString(R.string.data_protection_is_active_on_your_device))
        .random()
}

/**
 * logFirebase in the form (context, tag, message) that most Kotlin callers use.
 */
@JvmName("logFirebaseFor")
fun logFirebase(context: Context, tag: String, message: String) = context.logFirebase(tag, message)

@Keep
fun Context.logFirebase(tag: String, message: String) {
    // The lowercased tag serves as both the event name and the parameter key, and the message is
    // lowercased as the value: tag "Connect_Click" with message "Home" logs event connect_click
    // with connect_click = "home".
    FirebaseAnalytics.getInstance(this).logEvent(tag.lowercase(Locale.ROOT), Bundle().apply {
        putString(tag.lowercase(Locale.ROOT), message.lowercase(Locale.ROOT))
    })

    logDebug("firebaseLogcat", "Firebase Events-> ${tag.lowercase(Locale.ROOT)} => ${message.lowercase(
        Locale.ROOT)}")
}
