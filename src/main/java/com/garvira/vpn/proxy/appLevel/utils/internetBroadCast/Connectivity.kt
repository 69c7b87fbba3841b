package com.garvira.vpn.proxy.appLevel.utils.internetBroadCast

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object Connectivity {

    /**
     * Wi-Fi and Ethernet count as fast; any other link when it reports at least 1 Mbit/s down.
     * No active network gives false.
     */
    fun hasFastInternet(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                capabilities.linkDownstreamBandwidthKbps >= 1000
    }
}
