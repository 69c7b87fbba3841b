/*
 * Suspends for 1500 ms and then calls initiateVpnConnection on the view model, so cancelling the
 * coroutine during the wait means no reconnect is attempted.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.presentation

import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits briefly, then starts the VPN connection again.
internal suspend fun CoroutineScope.retryConnection(viewModel: MainActivityViewModel) {
    delay(1500)
    logDebug("CONNECTION_FLOW",
        "🔄 MainActivityViewModel()->Retry: calling initiateVpnConnection() after delay")
    viewModel.initiateVpnConnection()
}
