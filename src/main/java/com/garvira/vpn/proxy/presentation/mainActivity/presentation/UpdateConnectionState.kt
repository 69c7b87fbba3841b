package com.garvira.vpn.proxy.presentation.mainActivity.presentation

import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.presentation.mainActivity.domain.models.MainActivityUiEvent
import de.blinkt.openvpn.core.App
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Branches are checked in order: status 2 is CONNECTED, 0 DISCONNECTED, 1 CONNECTING. Any other
 * status counts as DISCONNECTED.
 */
internal suspend fun MainActivityViewModel.updateConnectionState() {
    val newConnectionState = when {
        App.connection_status == 2 -> Constants.ConnectionState.CONNECTED
        App.connection_status == 0 -> Constants.ConnectionState.DISCONNECTED
        App.connection_status == 1 -> Constants.ConnectionState.CONNECTING
        else -> Constants.ConnectionState.DISCONNECTED
    }

    // Update connection state if it has changed
    if (Constants.connectionState != newConnectionState) {
        // Side effects below run only on a change, so repeated calls with the same status do
        // nothing.
        val previousConnectionState = Constants.connectionState
        Constants.connectionState = newConnectionState
        
        when (newConnectionState) {
            Constants.ConnectionState.CONNECTED -> {
                println("Connection state: CONNECTED")
                // Stop connection animation when connected (safety fallback)
                emitUiEvent(MainActivityUiEvent.StopConnectAnimation)

                // These delays suspend the caller; the flags are cleared only after 1 s, and
                // reports after a further 130 ms.
                delay(1000)
                // Clear connection in progress flag
                isConnectionInProgress = false
                connectionJob = null

                // Stop VPN status polling
                statusPollingJob?.cancel()
                statusPollingJob = null
                hasEmittedStartVpnConnection = false
                hasEmittedTunSetupFail = false
                hasEmittedAuthFailed = false
                hasEmittedConnectionTerminated = false

                delay(130)

                // Clear connection time reports before showing connection screen
                connectionTimeReports.clear()


                // A pending Triple event sets showFromFirstActivity and is consumed, so it affects
                // only this connection.
                val showFromFirstActivity = currentToastEvent is Triple<*, *, *>
                if(showFromFirstActivity) currentToastEvent = null
                emitUiEvent(MainActivityUiEvent.UpdateConnectionUI(true))


                // A new random peak time is picked on every connection.
                Constants.runningPeakTime = Constants.ConnectionPeakTime.entries.random()
                serverStatusMonitoringJob = null

                // Start connection time updates now that VPN is fully connected
                scope.launch {
                    updateConnectionTime()
                }
                
                // Increment connected server count
                if(serverManagementUseCase.getActiveServerIp() != null){
                    preferenceRepository.incrementConnectedServersCount()
                    println("✅ VPN fully connected - server count incremented, connection time updates started")
                }
            }
            Constants.ConnectionState.DISCONNECTED -> {
                // Stop real-time server status monitoring when disconnected
                serverStatusMonitoringJob?.cancel()
                serverStatusMonitoringJob = null
                // Stop connection time updates
                connectionTimeUpdateJob?.cancel()
                connectionTimeUpdateJob = null
                // Stop connection animation when disconnected (safety fallback)
                emitUiEvent(MainActivityUiEvent.StopConnectAnimation)
                // Clear connection in progress flag
                isConnectionInProgress = false
                // Clear switching server flag
                isSwitchingServer = false
                // Clear connection time reports when disconnected
                connectionTimeReports.clear()
                currentConnectionTimeReport = "-"
                // Decrement connected server count
                if(previousConnectionState == Constants.ConnectionState.CONNECTED && serverManagementUseCase.getActiveServerIp() != null){
                    preferenceRepository.decrementConnectedServersCount()
                }
                // After 2.5 s, if still disconnected, shows the toast once. hasEmittedAuthFailed
                // blocks repeats until a CONNECTED transition clears it.
                if(isAutoConnect && !hasEmittedAuthFailed)scope.launch {
                    delay(2500)
                    if(Constants.connectionState == Constants.ConnectionState.DISCONNECTED) {
                        println("###### lock_issue -------- Falling back to ShowToast: No available servers")
                        emitUiEvent(
                            MainActivityUiEvent.ShowToast(
                                "No available servers"
                            )
                        )
                        hasEmittedAuthFailed = true
                    }
                }
            }
            Constants.ConnectionState.CONNECTING -> {
                // No action while connecting
            }
        }
    }
}
