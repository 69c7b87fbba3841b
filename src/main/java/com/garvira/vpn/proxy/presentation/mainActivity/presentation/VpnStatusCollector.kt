/*
 * Turns each status event from the polling use case into changes on the shared
 * MainActivityViewModel and App flags, and into UI events for the screen. startVpnStatusPolling
 * passes one VpnStatusCollector to collect, so emit runs once per event, one at a time, inside
 * viewModelScope. The branches share currentAnimState (0 after a disconnect or abort, 1 while
 * connecting, 2 when connected), hasNavigatedToConnected and isTimeoutHandled, so what an event
 * does depends on what earlier events left behind. The connected, disconnected and abort branches
 * clear the same connect-request flags before they call updateTimerState.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.presentation

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.mainActivity.domain.models.MainActivityUiEvent
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ConnectionFailedDialogCallback
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ServerManagementUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.VpnStatusPollingUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.utils.TimerSyncManager
import de.blinkt.openvpn.core.App
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.TimeUnit

// Status messages are only built here; nothing is written out.
private fun logMessage(message: String) {
}

/* Handles the VPN status events emitted by the polling use case */
internal class VpnStatusCollector(
    private val viewModel: MainActivityViewModel
) : FlowCollector<VpnStatusPollingUseCase.VpnStatusEvent> {

    /**
     * Called by collect for each event; onStatusEvent runs first, for every event type, before the
     * branch for that event.
     */
    override suspend fun emit(event: VpnStatusPollingUseCase.VpnStatusEvent) {
        viewModel.onStatusEvent()

        when (event) {
            is VpnStatusPollingUseCase.VpnStatusEvent.VpnConnecting -> {
                // The UI event is sent only when the state changes into connecting
                // (App.connection_status is 1 and currentAnimState is not yet 1), so repeated
                // connecting events do not send it again.
                if (App.connection_status == 1 && viewModel.currentAnimState != 1) {
                    logMessage(
                        "\uD83D\uDD04MainActivityViewModel()" + "->startVpnStatusPolling()" + "-> VPN Connecting - calling handleVpnConnecting() (state change: ${viewModel.currentAnimState} -> 1)"
                    )
                    viewModel.currentAnimState = 1 // Connecting state
                    // false asks the screen for the not-connected look while the tunnel is still
                    // being set up.
                    viewModel.sendUiEvent(MainActivityUiEvent.UpdateConnectionUI(false))

                    // Start the timer if it is not already running
                    if (viewModel.timerJob == null || viewModel.timerJob?.isActive != true) {
                        viewModel.startVpnTimerLogic()
                    }
                } else {
                    logMessage(
                        "\uD83D\uDD04 MainActivityViewModel()" + "->startVpnStatusPolling()" + "-> VPN Connecting - already in connecting state (${viewModel.currentAnimState})"
                    )
                    // Even if already in connecting state, make sure the timer is running
                    if (App.connection_status == 1 && (viewModel.timerJob == null || viewModel.timerJob?.isActive != true)) {
                        // Covers a repeated connecting event that arrives after the timer job has
                        // ended, so the timer still restarts while the status stays 1.
                        viewModel.startVpnTimerLogic()
                    }
                }
            }

            is VpnStatusPollingUseCase.VpnStatusEvent.VpnConnected -> {
                val endTime = System.currentTimeMillis()
                // Example: a click at 10000 ms and a connect at 12500 ms give 2.5 s, logged as
                // "2.50"; a connectClickTime of 0 or less gives 0.0.
                val totalTime =
                    if (viewModel.connectClickTime > 0) (endTime - viewModel.connectClickTime) / 1000.0 else 0.0

                logMessage(
                    "\u23F1\uFE0F [TOTAL TIME] \uD83C\uDFAF Total connection time: " +
                        String.format("%.2f", totalTime) +
                        "s (from button click to connected)"
                )

                // The disconnect and abort branches clear the same flags, so the button is usable
                // and no connect or reconnect stays pending.
                App.disableClick = false
                viewModel.isConnectRequested = false
                viewModel.isReconnecting = false
                viewModel.adCooldownTime = null
                // postValue can be called from any thread; observers get the value later on the
                // main thread, not before this line returns.
                viewModel.connectedState.postValue(true)

                logMessage(
                    "\u2705 MainActivityViewModel()" + "->startVpnStatusPolling()" + "-> VPN Connected - updating UI (state change: ${viewModel.currentAnimState} -> 2)"
                )
                // Set before updateTimerState, as in the disconnect and abort branches, so the new
                // state is already in place when that call runs.
                viewModel.currentAnimState = 2 // Connected state

                viewModel.updateTimerState()

                viewModel.sendUiEvent(MainActivityUiEvent.UpdateConnectionUI(true))

                // Navigate to the connected screen only once per connection
                if (!viewModel.hasNavigatedToConnected) {
                    // The Intent is empty and carries no extras.
                    val connectedIntent = Intent()
                    viewModel.sendUiEvent(MainActivityUiEvent.NavigateToConnectedScreen(connectedIntent))
                    // Only the disconnect and abort branches reset this flag, so later connected
                    // events for the same session do not navigate again.
                    viewModel.hasNavigatedToConnected = true
                }

            }

            is VpnStatusPollingUseCase.VpnStatusEvent.VpnDisconnected -> {
                logMessage(
                    "\uD83D\uDD0CMainActivityViewModel()" + "-> startVpnStatusPolling()" + "-> VPN Disconnected - stopping timer (state change: ${viewModel.currentAnimState} -> 0)"
                )
                App.disableClick = false
                viewModel.isConnectRequested = false
                viewModel.isReconnecting = false
                viewModel.adCooldownTime = null
                // Only this branch clears isDisconnecting; the abort branch leaves it as it was.
                viewModel.isDisconnecting = false

                Constants.isAppInForeground = false
                viewModel.currentAnimState = 0
                // Cleared so that the next connection navigates to the connected screen again.
                viewModel.hasNavigatedToConnected = false
                viewModel.updateTimerState()
            }

            is VpnStatusPollingUseCase.VpnStatusEvent.VpnAbortConnection -> {

                // These lines only build strings, so the state they show is never recorded.
                logMessage(
                    "\uD83D\uDCCA MainActivityViewModel()->startVpnStatusPolling()-> CONNECTION_STATE: App.connection_status = ${App.connection_status}"
                )
                logMessage(
                    "\uD83D\uDCCA MainActivityViewModel()->startVpnStatusPolling()-> CONNECTION_STATE: App.abortConnection = ${App.abortConnection}"
                )
                logMessage(
                    "\uD83D\uDCCA MainActivityViewModel()->startVpnStatusPolling()-> CONNECTION_STATE: App.isStart = ${App.isStart}"
                )
                logMessage(
                    "\uD83D\uDCCA MainActivityViewModel()->startVpnStatusPolling()-> CONNECTION_STATE: currentAnimState = ${viewModel.currentAnimState} -> 0"
                )
                logMessage(
                    "\uD83D\uDCCA MainActivityViewModel()->startVpnStatusPolling()-> CONNECTION_STATE: isTimeoutHandled = ${viewModel.isTimeoutHandled}"
                )

                App.disableClick = false
                viewModel.isConnectRequested = false
                viewModel.isReconnecting = false
                viewModel.adCooldownTime = null

                Constants.isAppInForeground = false
                viewModel.currentAnimState = 0
                viewModel.hasNavigatedToConnected = false
                viewModel.updateTimerState()

                // Skipped while TimeoutTriggered has left isTimeoutHandled true, because that
                // branch already asks for a stop with a connection report.
                if (!viewModel.isTimeoutHandled) {
                    val dialogCallback = ConnectionFailedDialogCallback()

                    viewModel.sendUiEvent(MainActivityUiEvent.ShowConnectionFailedDialog(dialogCallback))
                }

                // Cleared only after the dialog event has been sent.
                App.isStart = false
            }

            is VpnStatusPollingUseCase.VpnStatusEvent.VpnRetryConnection -> {

                viewModel.updateTimerState()

                // The toast text is fixed and does not depend on the event.
                viewModel.sendUiEvent(MainActivityUiEvent.ShowToast("Stop VPN - preserve exact MainActivity logic"))

                // A separate coroutine lets emit return at once, so later events can be collected
                // while restartVpnConnection runs.
                viewModel.viewModelScope.launch {
                    restartVpnConnection(viewModel)
                }
            }

            is VpnStatusPollingUseCase.VpnStatusEvent.TimeoutTriggered -> {
                logMessage(
                    "\uD83D\uDCCA CONNECTION_STATE: App.connection_status = ${App.connection_status}"
                )
                logMessage(
                    "\uD83D\uDCCA CONNECTION_STATE: App.abortConnection = ${App.abortConnection}"
                )
                logMessage(
                    "\uD83D\uDCCA CONNECTION_STATE: App.isStart = ${App.isStart}"
                )

                App.disableClick = false
                viewModel.updateTimerState()
                // Set before the stop event is sent, so the abort branch that may follow does not
                // show the failure dialog as well.
                viewModel.isTimeoutHandled = true
                Constants.isAppInForeground = true
                App.abortConnection = true

                val context = viewModel.context
                // Resets the stored last show time to 0 before the timer is reassigned.
                AppPreferences.setLastShowTime(0, context)

                // Premium users get unlimited time and a display of "00:00:00". For free users the
                // remote duration is used, e.g. 5400000 ms gives 1 h, 90 % 60 = 30 min and 5400 %
                // 60 = 0 s, shown as "01:30:00".
                val currentSavedMillis = if (AppPreferences.isPremium(context)) {
                    TimerSyncManager.assignUnlimitedTime(context)
                    0L // Return 0 for premium users
                } else {
                    val configDuration = TimerSyncManager.getRemoteConfigDuration(context)
                    logMessage(
                        "\u23F0 TIMER_EXPIRED: Resetting timer to default for free user: ${configDuration}ms"
                    )
                    TimerSyncManager.assignLimitedTime(configDuration, context)
                    configDuration // Return the actual config duration
                }
                // A negative duration is shown as zeros instead of negative fields.
                val formattedTime = if (currentSavedMillis < 0) {
                    "00:00:00"
                } else {
                    // Hours are not wrapped; %02d only sets a minimum width, so 100 hours show as
                    // "100:00:00".
                    val hours = TimeUnit.MILLISECONDS.toHours(currentSavedMillis)
                    val minutes =
                        TimeUnit.MILLISECONDS.toMinutes(currentSavedMillis) % 60
                    val seconds =
                        TimeUnit.MILLISECONDS.toSeconds(currentSavedMillis) % 60

                    // The default locale decides which digits are used in the formatted text.
                    String.format(
                        Locale.getDefault(),
                        "%02d:%02d:%02d",
                        hours,
                        minutes,
                        seconds
                    )
                }

                // Update ViewModel state
                viewModel.timerText.setValue(formattedTime)
                // Holds the same text as timerText, which is set just above, so both holders show
                // the reset time.
                viewModel.timerTextState.value = formattedTime

                logMessage(
                    "\u23F0 TIMER_EXPIRED: " + "Timer reset to " + formattedTime + " for next session"
                )

                // The stop is requested last, after the timer text has been reset for the next
                // session.
                viewModel.sendUiEvent(MainActivityUiEvent.StopVpnConnection(true, showConnectionReport = true))
            }

            is VpnStatusPollingUseCase.VpnStatusEvent.UpdateConnectionUI -> {
                logMessage(
                    "\uD83D\uDDA5\uFE0F MainActivityViewModel()->Updating connection UI - server: ${event.cityName}"
                )
                // The screen gets the new city and IP before saveServerInfo stores the updated
                // record.
                viewModel.sendUiEvent(
                    MainActivityUiEvent.UpdateConnectingUI(
                        event.cityName,
                        event.serverIp
                    )
                )
                // update stored server info
                val updatedServerInfo = ServerManagementUseCase.ServerInfo(
                    id = viewModel.serverId,
                    cityName = event.cityName,
                    flag = event.flag,
                    serverIp = event.serverIp,
                    group = event.group,
                    lat = null,
                    lng = null
                )

                // The id and place of the current server are kept; only the city, flag, IP and
                // group come from the event.
                viewModel.saveServerInfo(updatedServerInfo)
            }

            is VpnStatusPollingUseCase.VpnStatusEvent.ClearNotification -> {
                // The event carries no arguments, so the screen decides which notification to
                // clear.
                viewModel.sendUiEvent(MainActivityUiEvent.ClearSpecificNotification())
            }

            is VpnStatusPollingUseCase.VpnStatusEvent.LogStatus -> {
                // The event's text goes only to logMessage; no state change or UI event follows.
                logMessage(event.message)
            }
        }
    }
}
