package com.garvira.vpn.proxy.appLevel.utils

import android.content.Context
import com.garvira.vpn.proxy.appLevel.extensions.isNetworkConnected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Tells whether the device can reach the internet: hasInternet asks the system only, while
 * isInternetAvailable also reaches outside servers. Runs and tests point those servers at this
 * machine with the settings app.connectivity.url, app.connectivity.host and app.connectivity.port.
 */
object InternetValidator {

    // The settings are read at each check, so a run may set them at any time.
    val hosts: List<String>
        get() = listOf(System.getProperty("app.connectivity.url", "https://www.google.com"))

    // Port 53 is DNS; a bare TCP connect shows reachability without sending a query.
    val socketEndpoints: List<Pair<String, Int>>
        get() = listOf("8.8.8.8", "1.1.1.1").map {
            System.getProperty("app.connectivity.host", it) to Integer.getInteger("app.connectivity.port", 53)
        }

    /**
     * Quick and without traffic, so it may run on the main thread: an active Wi-Fi, cellular or
     * Ethernet network.
     */
    fun hasInternet(context: Context): Boolean = context.isNetworkConnected()

    /**
     * A network is up and a server answers: the fast checks first, then the slower ones.
     */
    suspend fun isInternetAvailable(context: Context): Boolean = hasInternet(context) &&
            withContext(Dispatchers.IO) {
                testSocketConnectionFast() || testHttpConnectionFast() || testSocketConnection() || testHttpConnection()
            }
}

/**
 * The HTTP check of testHttpConnection: a 2xx or 3xx reply to a HEAD request.
 */
internal fun checkHttp(url: String): Boolean = fastHttpCheck(url)
