/*
 * Subclasses the platform network callback. Only the loss handler has a body. It builds a state
 * marked disconnected with NO_CONNECTION, and its timestamp defaults to the current time.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Implementation using NetworkCallback
 */
class ConnectivityNetworkCallback() : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {}

    override fun onLost(network: Network) {
        // No value is returned or stored from here, so callers see no change.
        InternetMonitoringUseCase.ConnectivityState(
            isConnected = false,
            connectionType = InternetConnectivityUseCase.ConnectionType.NO_CONNECTION
        )

    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {

    }
}
