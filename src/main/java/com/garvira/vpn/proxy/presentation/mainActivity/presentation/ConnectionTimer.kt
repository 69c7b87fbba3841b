/*
 * Waits a given time after a connection attempt starts, then reads App.connection_status and
 * App.abortConnection once and decides whether the attempt has stalled. Every branch clears the
 * view model's connection state, and only a status of 1 with no abort also stops the VPN and asks
 * the UI to show the server busy dialog.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.presentation

import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.presentation.mainActivity.domain.models.MainActivityUiEvent
import de.blinkt.openvpn.core.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.connectionTimer(delayMillisVal: Long, viewModel: MainActivityViewModel) {
    logDebug("CONNECTION_FLOW", "⏰ CONNECTION_TIMER: Timer started, waiting ${delayMillisVal}ms...")
    
    delay(delayMillisVal) // Wait for server busy dialog timeout

    val status = App.connection_status
    val aborted = App.abortConnection
    logDebug("CONNECTION_FLOW", "📊 CONNECTION_TIMER: Status = $status, Aborted = $aborted")

    // Branch order matters: status 0 wins over an abort, and an abort wins over status 1 or 2, so
    // status 1 with abortConnection true shows no dialog.
    when {
        status == 0 -> {
            viewModel.clearConnectionState()
        }

        aborted -> {
            viewModel.clearConnectionState()
        }

        status == 1 -> {
            // Connection still in progress after the timeout - show server busy dialog
            logDebug("CONNECTION_FLOW", "⏰ CONNECTION_TIMER: Connection still in progress (status 1) after ${delayMillisVal}ms - showing server busy dialog")
            viewModel.clearConnectionState()
            logDebug("CONNECTION_FLOW", "📊 CONNECTION_STATE: App.connection_status = ${App.connection_status}")
            logDebug("CONNECTION_FLOW", "📊 CONNECTION_STATE: App.abortConnection = ${App.abortConnection}")
            // Rereads the live App fields instead of the snapshot, so no dialog appears if the
            // status dropped to 0 or an abort was set after the snapshot was taken.
            if (App.connection_status != 0 && !App.abortConnection) {
                App.disableClick = false
                viewModel.isServerBusyDialogShown = true
                // Stop the VPN connection before showing the dialog
                viewModel.sendUiEvent(MainActivityUiEvent.StopVpnConnection(false, showConnectionReport = false))
                viewModel.sendUiEvent(MainActivityUiEvent.ShowServerBusyDialog(viewModel.handleServerBusyTimeout()))
            }
        }

        status == 2 -> {
            viewModel.clearConnectionState()
        }
        
        else -> {
            // Unexpected status - don't show any dialog
            logDebug("CONNECTION_FLOW", "⚠️ CONNECTION_TIMER: Unexpected status ${status} after timeout - not showing dialog")
            viewModel.clearConnectionState()
        }
    }
}
