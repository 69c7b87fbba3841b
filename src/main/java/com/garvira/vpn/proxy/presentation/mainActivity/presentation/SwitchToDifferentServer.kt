/*
 * After a one-second pause, asks serverManagementUseCase for a server other than previousServerIp,
 * hands any result to connectToNewServer and then runs the connect sequence itself; with no result
 * it only emits an error. The sequence returns early if a connection is already underway.
 * Otherwise it marks one in progress, makes sure a status-polling coroutine runs on
 * vpnConnectionScope, resets several static flags and asks ConnectToServerUseCase whether
 * connecting may proceed. Only a Success result goes on to StartConnectingUseCase, and only if
 * that succeeds is connectionLoop launched on Dispatchers.IO and stored in connectionJob. Each
 * failure and permission branch clears isConnectionInProgress and re-enables clicks, and
 * updateConnectionState clears the same flag on CONNECTED or DISCONNECTED, which lets a later call
 * pass the early-return guard.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.presentation

import androidx.lifecycle.viewModelScope
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.presentation.mainActivity.domain.models.MainActivityUiEvent
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ConnectToServerUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.OpenSettingsDialogCallback
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.StartConnectingUseCase
import de.blinkt.openvpn.core.App
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * When a server is found this suspends at least 1.1 s (1000 ms here plus 100 ms before the guard)
 * before any connect attempt; when none is found the error event follows the first 1000 ms.
 */
internal suspend fun MainActivityViewModel.switchToDifferentServer() {
    // Wait before choosing a new server
    delay(1000)
    
    println("📊 CONNECTION_STATE: App.connection_status after delay = ${App.connection_status}")

    println("⏰ SERVER_BUSY_DIALOG: Excluding previous server IP: ${previousServerIp ?: "null"}")
    // A null previousServerIp is passed through unchanged as the value to exclude; a null return
    // means no candidate and leads straight to the error event at the end.
    val newServer = serverManagementUseCase.chooseServer(previousServerIp)
    if (newServer != null) {
        println("⏰ SERVER_BUSY_DIALOG: Found new server: ${newServer.cityName} (${newServer.serverIp})")
        connectToNewServer(newServer)
        // Cleared before the early-return guard, so the flag is false even when the connect
        // sequence is skipped; it is cleared once more on the Success path.
        isSwitchingServer = false  // Clear server switching flag after new server is chosen
        // Reset connection report flags
        emitUiEvent(MainActivityUiEvent.ResetConnectionReportFlags)
        // After this pause the guard returns if any of four conditions holds; for example, an
        // earlier connectionJob that is still active means this call ends after connectToNewServer
        // with no polling job launched and no service started.
        delay(100) // Small delay before trying connection
        
        // Skip if a connection is already in progress
        if (isConnectionInProgress || connectionJob?.isActive == true || hasEmittedStartVpnConnection || isWaitingForNotificationPermission) {
            println("📊 Connection state: isConnectionInProgress=$isConnectionInProgress, activeConnectionJob=${connectionJob?.isActive}, hasEmittedStartVpnConnection=$hasEmittedStartVpnConnection, isWaitingForNotificationPermission=$isWaitingForNotificationPermission")
            return
        }
        
        // Track connection start time
        connectStartTime = System.currentTimeMillis()
        println("⏱️ [VM] connectToServer() started at: ${connectStartTime}")
        
        // Set connection in progress to prevent duplicate attempts
        isConnectionInProgress = true
        
        // Launch polling coroutine before the connection coroutine
        if (statusPollingJob?.isActive != true) {
            // Cancel old polling job if it exists but is stale
            if (statusPollingJob != null && !statusPollingJob!!.isActive) {
                // Only reached for a job that is not active; dropping the reference lets the
                // launch below store a new poller.
                statusPollingJob?.cancel()
                statusPollingJob = null
            }
            if (statusPollingJob == null || statusPollingJob?.isActive != true) {
                // Launch polling on vpnConnectionScope
                if (statusPollingJob == null) {
                    println("📊 Polling launcher scopes -> viewModelScope.isActive=${viewModelScope.isActive}")
                    println("📊 Polling launcher scopes -> vpnConnectionScope.isActive=${vpnConnectionScope().isActive}")
                }
                // updateConnectionState cancels and clears statusPollingJob once the state becomes
                // CONNECTED, so a later attempt launches a fresh poller here.
                statusPollingJob = vpnConnectionScope().launch {
                    startVpnStatusPolling()
                }
            }
        }
        
        // These static flags are read elsewhere: disableClick stays true unless a failure or
        // permission branch below resets it, and isTrialActive set to true makes
        // updateRemainingTime skip its broadcast.
        App.disableClick = true
        Constants.isTrialActive = true
        //Resetting

        OpenVPNService.R = false
        App.abortConnection = false
        VpnStatus.m  = "NOT_CONNECTED"

        val permissionTime = System.currentTimeMillis()
        // Elapsed times divide a millisecond difference by 1000.0 and print three decimals, e.g.
        // 1530 ms after connectStartTime prints as 1.530s.
        val elapsedBeforePermission = (permissionTime - connectStartTime) / 1000.0
        println("⏱️ [VM] Calling connectToServerUseCase at: $permissionTime (elapsed: ${String.format("%.3f", elapsedBeforePermission)}s)")
        // Receives this view model as its second argument; only Success continues toward starting
        // the VPN service, while the two permission results end this call after emitting a UI
        // event.
        when (val result = connectToServerUseCase(false, this@switchToDifferentServer)) {
            is ConnectToServerUseCase.ConnectResult.Success -> {
                val afterPermissionTime = System.currentTimeMillis()
                val elapsedAfterPermission = (afterPermissionTime - connectStartTime) / 1000.0
                println("⏱️ [VM] Permission check passed at: $afterPermissionTime (elapsed: ${String.format("%.3f", elapsedAfterPermission)}s)")
                println("Set showConnectionReport false")
                
                // The two later elapsed logs measure from this moment, not from connectStartTime,
                // so they cover only the service-start phase.
                val beforeStartService = System.currentTimeMillis()
                // Cancel any existing connection coroutine
                connectionJob?.let { existingJob ->
                    if (existingJob.isActive) {
                        println("🛑 Cancelling existing connection coroutine (Job: $existingJob) before starting new one")
                        existingJob.cancel(CancellationException("New connection attempt started", null))
                    }
                    // The reference is dropped whether or not the old job was still running, so
                    // connectionJob next holds only the job launched below, or null on failure.
                    connectionJob = null
                }
                
                // Reset flags for new connection (but polling job already launched above)
                hasEmittedStartVpnConnection = false
                // Set this before starting the service
                if (!isConnectionInProgress) {
                    isConnectionInProgress = true
                }
                // Reset autoConnect flag
                isAutoConnect = false
                
                // Reset isSwitchingServer flag after new server is chosen
                isSwitchingServer = false
                
                Constants.currentRegion = "-/-:-/-:-/-"
                
                // Set app as not in foreground initially
                Constants.isAppInForeground = false
                
                // Ensure connection progress flag is maintained
                isConnectionInProgress = true
                
                val beforeServiceStartTime = System.currentTimeMillis()
                val elapsedBeforeService = (beforeServiceStartTime - beforeStartService) / 1000.0
                println("⏱️ [VM] Calling startConnectingUseCase (elapsed: ${String.format("%.3f", elapsedBeforeService)}s)")
                
                // On ServiceError the same cleanup as the launch failure below runs, clearing
                // isConnectionInProgress so the top guard does not block a later switch.
                when (val serviceResult = startConnectingUseCase(false)) {
                    is StartConnectingUseCase.StartConnectingResult.Success -> {
                        val afterServiceStartTime = System.currentTimeMillis()
                        val elapsedAfterService = (afterServiceStartTime - beforeStartService) / 1000.0
                        println("⏱️ [VM] Service started successfully (elapsed: ${String.format("%.3f", elapsedAfterService)}s)")
                        
                        // Start animation immediately when service starts
                        emitUiEvent(MainActivityUiEvent.StartConnectAnimation)
                        App.disableClick = true
                        
                        // Debug scope state before launching
                        println("📊 viewModelScope state: isActive=${viewModelScope.isActive}")
                        println("📊 vpnConnectionScope state: isActive=${vpnConnectionScope().isActive}")
                        // Launch on vpnConnectionScope and store job reference
                        try {
                            // launch returns at once; connectionLoop runs in the background on IO,
                            // and its Job is kept so a later call's guard sees it as active and a
                            // later Success path can cancel it.
                            connectionJob = vpnConnectionScope().launch(Dispatchers.IO) {
                                println("🚀 VPN connection coroutine started on IO dispatcher - Job: ${this.coroutineContext[Job]}, isActive: ${this.coroutineContext[Job]?.isActive}")
                                connectionLoop()
                            }
                            println("✅ VPN connection coroutine launched successfully - Job: $connectionJob")
                            println("📊 Job state: isActive=${connectionJob?.isActive}, isCancelled=${connectionJob?.isCancelled}, isCompleted=${connectionJob?.isCompleted}")
                        } catch (e: Exception) {
                            println("❌ Failed to launch VPN connection coroutine: ${e.message}")
                            e.printStackTrace()
                            emitUiEvent(MainActivityUiEvent.ShowError("Failed to start connection: ${e.message}"))
                            emitUiEvent(MainActivityUiEvent.StopConnectAnimation)
                            App.disableClick = false
                            isConnectionInProgress = false
                            connectionJob = null
                        }
                    }
                    is StartConnectingUseCase.StartConnectingResult.ServiceError -> {
                        println("❌ Service start failed: ${serviceResult.message}")
                        emitUiEvent(MainActivityUiEvent.ShowError(serviceResult.message))
                        emitUiEvent(MainActivityUiEvent.StopConnectAnimation)
                        App.disableClick = false
                        isConnectionInProgress = false
                        connectionJob = null
                    }
                }
            }
            is ConnectToServerUseCase.ConnectResult.RequiresNotificationPermission -> {
                // Reset connection flag since we're not actually connecting
                isConnectionInProgress = false
                // Mark that we're waiting for notification permission to prevent duplicate dialogs
                isWaitingForNotificationPermission = true
                // Re-enable clicks since we're not connecting
                App.disableClick = false
                // Request notification permission on Android 13+
                emitUiEvent(MainActivityUiEvent.RequestNotificationPermission)
            }
            is ConnectToServerUseCase.ConnectResult.RequiresOpenSettings -> {
                // Reset connection flag since we're not actually connecting
                isConnectionInProgress = false
                // Cleared here, whereas the notification branch sets it true, so after the
                // settings dialog the top guard no longer blocks on this flag.
                isWaitingForNotificationPermission = false
                // Re-enable clicks since we're not connecting
                App.disableClick = false
                // Show dialog to open app settings
                emitUiEvent(MainActivityUiEvent.ShowOpenSettingsDialog(OpenSettingsDialogCallback()))
            }
        }
    } else {
        // No flags are touched on this path, so isSwitchingServer, isConnectionInProgress and
        // App.disableClick keep whatever state they had.
        emitUiEvent(MainActivityUiEvent.ShowError("No alternative servers available"))
    }
}
