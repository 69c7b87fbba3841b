package com.garvira.vpn.proxy.presentation.splash

/**
 * Main-thread half of ConnectionCheckTick: a confirmed connection ends the monitoring and goes on
 * with the splash.
 */
internal class ConnectionCheckUiUpdate(
    private val activity: SplashActivity,
    private val isConnected: Boolean,
) {
    fun run() {
        activity.connectionMonitorTick(isConnected)
    }
}
