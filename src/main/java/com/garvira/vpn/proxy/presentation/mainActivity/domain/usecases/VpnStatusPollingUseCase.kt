/*
 * Polls the shared connection state held in App every 500 ms and turns it into a Flow of
 * VpnStatusEvent values for a collector to act on. Each pass reads App.connection_status and the
 * abort and retry flags, and may write back into App and Constants by clearing flags, setting
 * CountDown, isStart, sessionTimeoutMillis and activeTimerValue. The collector and this loop
 * therefore share mutable global state. One pass can emit several events, always in the order the
 * checks appear. The flow runs until its collector is cancelled or a retry is handled.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import android.content.Context

import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import com.garvira.vpn.proxy.presentation.mainActivity.utils.TimerSyncManager

import de.blinkt.openvpn.core.App

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * VpnStatusPollingUseCase
 *
 * Use case để poll VPN status và emit kết quả qua Flow.
 */
class VpnStatusPollingUseCase @Inject constructor(
    private val context: Context
) {
    sealed class VpnStatusEvent {
        data class UpdateConnectionUI(
            val flag: String,
            val cityName: String?,
            val serverIp: String?,
            val group: String?
        ) : VpnStatusEvent()
        object VpnConnecting : VpnStatusEvent()
        object VpnConnected : VpnStatusEvent()
        object VpnAbortConnection : VpnStatusEvent()
        object VpnRetryConnection : VpnStatusEvent()
        object ClearNotification : VpnStatusEvent()
        object TimeoutTriggered : VpnStatusEvent()
        class VpnDisconnected : VpnStatusEvent()
        data class LogStatus(val message: String) : VpnStatusEvent()
    }

    /**
     * Start polling VPN status mỗi 500ms.
     *
     * Returns: Flow<VpnStatusEvent> emitting status updates
     */
    fun startPolling(): Flow<VpnStatusEvent> = flow {
        // The only exit from this loop is the return in the retry branch. Cancelling the
        // collecting coroutine is delivered at the cancellable delay call.
        while (true) {
            delay(500)  // 500ms interval

            val connectionStatus = App.connection_status
            val abortConnection = App.abortConnection
            val retryConnection = App.retryConnection

            // Status 1 and status 2 are emitted on every pass, not only when they change. While
            // connected, the collector receives VpnConnected about twice a second and must
            // tolerate repeats.
            if (App.connection_status == 1) {
                emit(VpnStatusEvent.VpnConnecting)
            }

            // ════════════════════════════════════════════════════════
            // Case: VPN ĐANG CONNECTED
            // ════════════════════════════════════════════════════════
            if (App.connection_status == 2) {
                emit(VpnStatusEvent.VpnConnected)
            }

            // ════════════════════════════════════════════════════════
            // Case: ABORT CONNECTION
            // ════════════════════════════════════════════════════════
            if (App.abortConnection) {
                // The flag is cleared before anything else, so each abort request is handled on a
                // single pass.
                App.abortConnection = false
                if (App.connection_status != 2) {
                    // When not connected, CountDown is set to 1 instead of emitting anything.
                    App.CountDown = 1L
                }

                // Only a connected session emits VpnAbortConnection from the flag. isStart is
                // cleared after the collector has received the event.
                if (App.connection_status == 2) {
                    emit(VpnStatusEvent.VpnAbortConnection)
                    App.isStart = false
                }
            }

            // ════════════════════════════════════════════════════════
            // Case: RETRY CONNECTION
            // ════════════════════════════════════════════════════════
            if (App.retryConnection && App.hasApproval) {
                // Without hasApproval the retry flag stays set and is checked again on the next
                // pass.
                App.retryConnection = false
                // The status is set to 4 before emitting, and returning ends this flow, so polling
                // stops until startPolling is collected again. Collector failures and cancellation
                // propagate.
                App.connection_status = 4
                emit(VpnStatusEvent.VpnRetryConnection)
                return@flow
            }

            // ════════════════════════════════════════════════════════
            // Case: CLEAR NOTIFICATION
            // ════════════════════════════════════════════════════════
            if (App.connection_status != 0 &&
                AppPreferences.shouldClearNotification(context)
            ) {
                // This fires on every pass while the status is nonzero and the preference returns
                // true.
                emit(VpnStatusEvent.ClearNotification)
            }

            // ════════════════════════════════════════════════════════
            // Log status
            // ════════════════════════════════════════════════════════
            emit(VpnStatusEvent.LogStatus("run:${Constants.activeTimerValue} ${Constants.updateTimerStatus}"))

            // ════════════════════════════════════════════════════════
            // Case: CONNECTED
            // ════════════════════════════════════════════════════════
            if (App.connection_status == 2 ||
                App.connection_status == 3
            ) {
                 logInfo("VpnStatusPollingUseCase.startPolling() → Checking activeTimerValue: '${Constants.activeTimerValue}' for auto-disconnect trigger")

                 // This is an exact text comparison. It only matches on passes where the timer
                 // string equals that value, and it applies only to non-premium users.
                 if (Constants.activeTimerValue == "00:00:50" && !AppPreferences.isPremium(context)) {
                     logInfo("VpnStatusPollingUseCase.startPolling() → Auto-disconnect triggered! activeTimerValue: '${Constants.activeTimerValue}'")
                    Constants.isTrialActive = false
                }

                logInfo("VpnStatusPollingUseCase.startPolling() - Polling - Constants.MaxConnectionDuration: ${Constants.sessionTimeoutMillis}ms, activeTimerValue: ${Constants.activeTimerValue}")
                MainActivity.parseTimeToMillis(Constants.activeTimerValue ?: "--:--:--")
                logInfo("VpnStatusPollingUseCase.startPolling() - Timeout triggered -  if (TimerSyncManager.shouldDisconnectFreeUser(context)) : ${TimerSyncManager.shouldDisconnect(context)}")
                // TimeoutTriggered needs the app to be in the background and shouldDisconnect to
                // be true. It repeats on every pass while both hold.
                if (!Constants.isAppInForeground && com.garvira.vpn.proxy.presentation.mainActivity.utils.TimerSyncManager.shouldDisconnect(context)) {
                    logInfo("VpnStatusPollingUseCase.startPolling() - Timeout triggered - Constants.MaxConnectionDuration: ${Constants.sessionTimeoutMillis}ms")
                    emit(VpnStatusEvent.TimeoutTriggered)
                }
            } else if (App.connection_status == 4) {
                // Refresh connection UI from the saved server data
                val shared = context.getSharedPreferences("connection_data", Context.MODE_PRIVATE)
                // A missing flag becomes "NA". A stored null becomes the empty string, because the
                // event field is non-nullable. The other three values stay nullable.
                val flag = shared.getString("flag", "NA") ?: ""
                val group = shared.getString("group", "NA")
                val name = shared.getString("name", "NA")
                val ip = shared.getString("ip", "NA")

                // The arguments are positional: name fills cityName, ip fills serverIp, and group
                // comes last.
                emit(VpnStatusEvent.UpdateConnectionUI(flag, name, ip, group))

                // The session limit is reloaded and the timer text is cleared. While the status
                // stays 4, this repeats on every pass. A collection started after a retry enters
                // this branch, because the retry path leaves the status at 4.
                Constants.sessionTimeoutMillis = AppPreferences.getUserConnectionTime2(context)
                Constants.activeTimerValue = null
                emit(VpnStatusEvent.LogStatus("connection_status if 4 $name"))
            }

            // ════════════════════════════════════════════════════════
            // Case: ABORT WHILE CONNECTING
            // ════════════════════════════════════════════════════════
            if (!AppPreferences.isNetworkConnected(context) && App.connection_status == 1) {
                // This path emits VpnAbortConnection without touching App state. It repeats on
                // every pass while the network is down and the status is 1.
                emit(VpnStatusEvent.VpnAbortConnection)
            }
        }
    }

    // Trace messages are discarded
    private fun logInfo(message: String) {
    }

}
