package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import javax.inject.Inject

/**
 * Use case for monitoring internet connectivity in background
 */
class InternetMonitoringUseCase @Inject constructor(
    internetConnectivityUseCase: InternetConnectivityUseCase
) {

    /**
     * Data class for internet connectivity state
     */
    data class ConnectivityState(
        val isConnected: Boolean,
        val connectionType: InternetConnectivityUseCase.ConnectionType,
        val timestamp: Long = System.currentTimeMillis()
    )
}
