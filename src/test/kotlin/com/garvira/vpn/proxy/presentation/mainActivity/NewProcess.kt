package com.garvira.vpn.proxy.presentation.mainActivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.utils.ClickUtils
import com.garvira.vpn.proxy.presentation.mainActivity.utils.TimerSyncManager
import java.lang.reflect.Modifier
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Each test class has a JVM of its own, but its tests share it, as one process: the app keeps the
 * free session's time and the device-clock times of its last sync, assignment and Remote Config
 * read in statics for the life of its process. Robolectric sets the clock back for each test, so a
 * time left from a long session would refuse or skew the next test's syncs: they are set as a new
 * process has them (TimerSyncManager's fields all start at zero, null or false), and so are the
 * last click time of the app's click guard and the first-run flag that a splash run sets.
 */
fun newProcess() {
    ClickUtils.lastClickTime = 0L
    Constants.isFirstRunComplete = false
    Constants.lastSyncTime = 0L
    Constants.sessionTimeoutMillis = 45L * 60L * 1000L
    TimerSyncManager::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }.forEach {
        it.isAccessible = true
        when (it.type) {
            java.lang.Long.TYPE -> it.setLong(null, 0L)
            java.lang.Boolean.TYPE -> it.setBoolean(null, false)
            else -> it.set(null, null)
        }
    }
}

/** The device is on a Wi-Fi network that has internet and is validated, as the app's checks ask. */
fun onValidatedWifi(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}
