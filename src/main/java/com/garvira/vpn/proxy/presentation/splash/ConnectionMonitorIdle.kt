package com.garvira.vpn.proxy.presentation.splash

internal class ConnectionMonitorIdle {
    /**
     * Completes at once without suspending or touching any state.
     */
    suspend fun run() {
        // Nothing to do here.
        return
    }
}
