/*
 * Acts only on the first connected reading, and the flag it sets makes later ticks and the final
 * check do nothing.
 */
package com.garvira.vpn.proxy.presentation.splash

internal fun SplashActivity.connectionMonitorTick(connected: Boolean) {
        if (connected && !isConnectionVerified) {
            // Connection verified! Stop timers and proceed
            isConnectionVerified = true
            connectionCheckTimer?.cancel()
            connectionCheckJob?.cancel()
            handleInternetConnected()
        }
}
