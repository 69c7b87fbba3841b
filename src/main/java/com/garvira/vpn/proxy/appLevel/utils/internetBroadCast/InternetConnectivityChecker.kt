/*
 * Keeps one system callback for the default network and passes each change on to every listener
 * registered at that moment. The listener list and the listening flag share one lock, so adding
 * listeners and stopping can happen on any thread.
 */
package com.garvira.vpn.proxy.appLevel.utils.internetBroadCast

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Tells its listeners when the device's default network comes and goes. It listens from the first
 * addListener until stopListening.
 */
class InternetConnectivityChecker(context: Context) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val listeners = mutableListOf<InternetConnectivityListener>()
    private var listening = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // The list is copied under the lock and the listeners run outside it, so a listener
            // may add another listener while being notified.
            synchronized(listeners) { listeners.toList() }.forEach { it.onInternetConnected() }
        }

        override fun onLost(network: Network) {
            synchronized(listeners) { listeners.toList() }.forEach { it.onInternetDisconnected() }
        }
    }

    fun addListener(listener: InternetConnectivityListener) = synchronized(listeners) {
        listeners.add(listener)
        // The flag keeps the callback registered only once, however many listeners are added.
        if (!listening) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
            listening = true
        }
    }

    fun stopListening() = synchronized(listeners) {
        if (listening) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            listening = false
        }
        listeners.clear()
    }
}
