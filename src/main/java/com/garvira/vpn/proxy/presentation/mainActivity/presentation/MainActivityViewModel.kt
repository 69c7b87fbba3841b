/*
 * Runs a VPN connect attempt from tap to tunnel. startConnection checks its guard flags, starts
 * status polling once and asks ConnectToServerUseCase for an outcome, which leads either to
 * startService or to a notification permission request or settings dialog. On success startService
 * runs connectionLoop on the IO dispatcher, and initiateVpnConnection builds the config from saved
 * preferences and starts the timeout timer. Every outcome reaches the screen as an event through
 * one unlimited channel. The public flags and jobs are state shared with the top-level helpers
 * that receive this view model, so the order in which they are set and cleared matters.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.presentation

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garvira.vpn.proxy.appLevel.extensions.formatDuration
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback
import com.garvira.vpn.proxy.presentation.mainActivity.domain.models.MainActivityUiEvent
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.AdManagementUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ConnectToServerUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.DialogManagementUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.FetchRemoteConfigUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.OpenSettingsDialogCallback
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ServerBusyDialogCallback
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ServerManagementUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.StartConnectingUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.VpnStatusPollingUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import de.blinkt.openvpn.core.App
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The connect flow of the home screen. One instance serves the whole process (VpnTimeModule
 * provides it as a singleton), so its work runs in [scope], which outlives any one activity; the
 * activity reads the outcome as [MainActivityUiEvent]s from [uiEvents].
 */
@HiltViewModel
class MainActivityViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val connectToServerUseCase: ConnectToServerUseCase,
    val startConnectingUseCase: StartConnectingUseCase,
    val fetchRemoteConfigUseCase: FetchRemoteConfigUseCase,
    val vpnStatusPollingUseCase: VpnStatusPollingUseCase,
    val serverManagementUseCase: ServerManagementUseCase,
    val dialogManagementUseCase: DialogManagementUseCase,
    val adManagementUseCase: AdManagementUseCase
) : ViewModel() {
    val appContext: Context get() = context
    /**
     * SupervisorJob keeps one failing child from cancelling the others, and nothing in this class
     * cancels the scope, so launched work can outlive the screen.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val preferenceRepository = PreferenceRepository(context)

    // Events wait in the channel until the screen collects them, so none is lost while it is stopped.
    private val events = Channel<MainActivityUiEvent>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each event to only one collector, so a second collector would split the
     * events rather than see them all.
     */
    val uiEvents: Flow<MainActivityUiEvent> = events.receiveAsFlow()

    // 0 idle, 1 connecting, 2 connected, as App.connection_status.
    var currentAnimState = 0
    /**
     * startVpnTimerLogic cancels and replaces this job, and updateTimerState cancels and nulls it
     * once the status is idle.
     */
    var timerJob: Job? = null
    var connectionJob: Job? = null
    /**
     * startConnection launches polling only while this is null, and nothing in this class sets it
     * back to null.
     */
    var statusPollingJob: Job? = null
    var serverStatusMonitoringJob: Job? = null
    var connectionTimeUpdateJob: Job? = null
    /**
     * Cancelled before each new timer in initiateVpnConnection, so only one timeout runs at a
     * time.
     */
    private var connectionTimerJob: Job? = null

    var hasNavigatedToConnected = false
    var isTimeoutHandled = false
    var isReconnecting = false
    var isConnectRequested = false
    var isConnectionInProgress = false
    /**
     * Set under the lock in initiateVpnConnection and cleared in clearConnectionState; while it is
     * true, startConnection does nothing.
     */
    var hasEmittedStartVpnConnection = false
    var hasEmittedTunSetupFail = false
    var hasEmittedAuthFailed = false
    var hasEmittedConnectionTerminated = false
    var isServerBusyDialogShown = false
    var isDisconnecting = false
    var isSwitchingServer = false
    /**
     * Blocks startConnection until onNotificationPermissionHandled clears it.
     */
    var isWaitingForNotificationPermission = false
    var isAutoConnect = false

    var connectClickTime = 0L
    var connectStartTime = 0L
    var adCooldownTime: Long? = null
    var previousServerIp: String? = null
    var serverId: String? = null
    var serverUsername: String? = null
    var serverPassword: String? = null

    val connectedState = MutableLiveData<Boolean>()
    val timerText = MutableLiveData<String>()
    val timerTextState = MutableStateFlow("00:00:00")
    val connectionTimeReports = mutableListOf<String>()
    var currentConnectionTimeReport = "-"
    var currentToastEvent: Any? = null

    fun vpnConnectionScope(): CoroutineScope = scope

    fun sendUiEvent(event: MainActivityUiEvent) {
        // With an unlimited buffer the send does not wait for room, so non-suspending callers such
        // as dialog callbacks can use this.
        events.trySend(event)
    }

    suspend fun emitUiEvent(event: MainActivityUiEvent) {
        events.send(event)
    }

    /** Connects to the server saved under "connection_data" (the chosen or the fastest one). */
    fun startConnection() {
        // A second tap during an attempt, after the config was handed over, or while the
        // permission answer is pending, is ignored.
        if (isConnectionInProgress || hasEmittedStartVpnConnection || isWaitingForNotificationPermission) return
        connectClickTime = System.currentTimeMillis()
        connectStartTime = connectClickTime
        isConnectionInProgress = true
        isConnectRequested = true
        isTimeoutHandled = false
        isServerBusyDialogShown = false
        // Polling is started here, before the use case runs, so status events are observed from
        // the start of the attempt.
        if (statusPollingJob == null) statusPollingJob = vpnConnectionScope().launch { startVpnStatusPolling() }
        // Shared process-wide flags are reset before the use case runs; disableClick stays true
        // until an outcome sets it back to false.
        App.disableClick = true
        OpenVPNService.R = false
        App.abortConnection = false
        VpnStatus.m = "NOT_CONNECTED"
        scope.launch {
            // The use case gets this view model so it can read and change the fields above.
            when (val result = connectToServerUseCase(false, this@MainActivityViewModel)) {
                is ConnectToServerUseCase.ConnectResult.Success -> startService()
                is ConnectToServerUseCase.ConnectResult.RequiresNotificationPermission -> {
                    isConnectionInProgress = false
                    // isConnectionInProgress is dropped, but the waiting flag still keeps
                    // startConnection from running again until the answer arrives.
                    isWaitingForNotificationPermission = true
                    App.disableClick = false
                    emitUiEvent(MainActivityUiEvent.RequestNotificationPermission)
                }
                is ConnectToServerUseCase.ConnectResult.RequiresOpenSettings -> {
                    isConnectionInProgress = false
                    App.disableClick = false
                    // Either button of this dialog ends up connecting: onConfirm opens the
                    // settings and onCancel calls onNotificationPermissionHandled.
                    emitUiEvent(MainActivityUiEvent.ShowOpenSettingsDialog(openSettingsCallback()))
                }
            }
        }
    }

    /** After the notification permission was asked: connects whatever the answer was. */
    fun onNotificationPermissionHandled() {
        isWaitingForNotificationPermission = false
        isConnectionInProgress = true
        App.disableClick = true
        // Goes straight to startService and skips ConnectToServerUseCase, since the server was
        // already prepared before the permission was asked.
        scope.launch { startService() }
    }

    private suspend fun startService() {
        when (val serviceResult = startConnectingUseCase(false)) {
            is StartConnectingUseCase.StartConnectingResult.Success -> {
                emitUiEvent(MainActivityUiEvent.StartConnectAnimation)
                // The job is stored so clearConnectionState can drop the reference when the
                // attempt is reset.
                connectionJob = vpnConnectionScope().launch(Dispatchers.IO) { connectionLoop() }
            }
            is StartConnectingUseCase.StartConnectingResult.ServiceError -> {
                emitUiEvent(MainActivityUiEvent.ShowError(serviceResult.message))
                emitUiEvent(MainActivityUiEvent.StopConnectAnimation)
                App.disableClick = false
                isConnectionInProgress = false
            }
        }
    }

    /**
     * coroutineScope returns only after every child that startConnectingJob launches in it has
     * finished.
     */
    suspend fun connectionLoop() = coroutineScope { startConnectingJob(this@MainActivityViewModel) }

    /**
     * Hands the screen the OpenVPN config of the saved server, with that server's remote lines
     * first, and starts the timer after which a connection still in progress counts as busy.
     */
    fun initiateVpnConnection() {
        val server = context.getSharedPreferences("connection_data", Context.MODE_PRIVATE)
        val ip = server.getString("ip", null)
        val config = context.getSharedPreferences("DevID", Context.MODE_PRIVATE).getString("config", null)
        // Either value missing makes this throw, so a caller must handle the exception.
        if (ip.isNullOrEmpty() || config.isNullOrEmpty()) throw IllegalStateException("No server selected")
        // Keeps the current serverId when no id was saved.
        serverId = server.getString("id", serverId)
        val remotes = config.lines().filter { it.trim().startsWith("remote $ip ") || it.trim() == "remote $ip" }
        val vpnConfig = (remotes.ifEmpty { listOf("remote $ip") } + config.lines()).joinToString("\n")
        // Uses the same lock as clearConnectionState, so a reset running at the same time cannot
        // leave the flags half-updated.
        synchronized(this) { hasEmittedStartVpnConnection = true }
        sendUiEvent(MainActivityUiEvent.StartVpnConnection(vpnConfig))
        connectionTimerJob?.cancel()
        connectionTimerJob = scope.launch { connectionTimer(App.CONNECTION_TIMEOUT_MS, this@MainActivityViewModel) }
    }

    fun clearConnectionState() {
        synchronized(this) {
            isConnectionInProgress = false
            hasEmittedStartVpnConnection = false
            isConnectRequested = false
            connectionJob = null
        }
    }

    /** The open settings dialog: its main button opens the app's settings, where notifications are allowed. */
    private fun openSettingsCallback(): AppDialogCallback = object : AppDialogCallback by OpenSettingsDialogCallback() {
        override fun onConfirm() {
            sendUiEvent(MainActivityUiEvent.LaunchNotificationSettings)
        }

        override fun onCancel() {
            // Dismissing the dialog still goes on with the connection.
            onNotificationPermissionHandled()
        }
    }

    /** What the server busy dialog does: its main button connects to another server. */
    fun handleServerBusyTimeout(): AppDialogCallback {
        val log = ServerBusyDialogCallback()
        // The callback delegates to the stored instance for everything it does not override, and
        // the overrides call that same instance before acting.
        return object : AppDialogCallback by log {
            override fun onConfirm() {
                log.onConfirm()
                isServerBusyDialogShown = false
                isSwitchingServer = true
                // The ip of the busy server is read before the state is cleared and the switch
                // begins.
                previousServerIp = context.getSharedPreferences("connection_data", Context.MODE_PRIVATE).getString("ip", null)
                clearConnectionState()
                scope.launch { switchToDifferentServer() }
            }

            override fun onDismiss() {
                log.onDismiss()
                isServerBusyDialogShown = false
            }
        }
    }

    fun connectToNewServer(server: ServerManagementUseCase.ServerInfo) {
        saveServerInfo(server)
        // The preferences are written first, so a later initiateVpnConnection reads this server.
        sendUiEvent(MainActivityUiEvent.UpdateServerInfo(server.cityName, server.serverIp, server.flag, server.group, server.lat, server.lng))
    }

    fun saveServerInfo(server: ServerManagementUseCase.ServerInfo) {
        serverId = server.id
        context.getSharedPreferences("connection_data", Context.MODE_PRIVATE).edit().apply {
            putString("id", server.id)
            putString("name", server.cityName)
            putString("flag", server.flag)
            putString("ip", server.serverIp)
            putString("group", server.group)
            // lat and lng are written only when present; otherwise the previous server's values
            // stay in the file.
            server.lat?.let { putString("lat", it) }
            server.lng?.let { putString("lng", it) }
        }.apply()
    }

    fun startVpnStatusPolling() {
        // Passes this view model to the top-level startVpnStatusPolling that takes it as its one
        // argument.
        startVpnStatusPolling(this)
    }

    /** Each polled event first brings the recorded connection state up to date. */
    fun onStatusEvent() {
        scope.launch { updateConnectionState() }
    }

    /** Shows the remaining time of the session every second while a connection is being made or kept. */
    fun startVpnTimerLogic() {
        timerJob?.cancel()
        timerJob = scope.launch {
            // The status is checked again after each one-second pause, so the loop ends within
            // about a second of the status leaving 1 or 2.
            while (App.connection_status == 1 || App.connection_status == 2) {
                updateTimerState()
                delay(1000)
            }
        }
    }

    fun updateTimerState() {
        // Premium users always see zeros; everyone else sees the formatted value of
        // getUserConnectionTime2.
        val text = if (AppPreferences.isPremium(context)) "00:00:00" else formatDuration(AppPreferences.getUserConnectionTime2(context))
        // postValue can be called from any thread, and the StateFlow gets the same text.
        timerText.postValue(text)
        timerTextState.value = text
        // Called from inside the timer loop, this cancels the very job that calls it, and the
        // cancel takes effect at the next delay.
        if (App.connection_status == 0) {
            timerJob?.cancel()
            timerJob = null
        }
    }

    /** The count of connections made, kept with the app's preferences. */
    class PreferenceRepository(private val context: Context) {
        /**
         * The preferences are looked up again on every access instead of being held.
         */
        private val prefs get() = context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)

        fun incrementConnectedServersCount() = prefs.edit().putInt(KEY, prefs.getInt(KEY, 0) + 1).apply()

        /**
         * The count never goes below zero: at 0, a decrement leaves it at 0.
         */
        fun decrementConnectedServersCount() = prefs.edit().putInt(KEY, (prefs.getInt(KEY, 0) - 1).coerceAtLeast(0)).apply()

        fun isPremium(): Boolean = AppPreferences.isPremium(context)

        private companion object {
            const val KEY = "connected_servers_count"
        }
    }
}

/** Shows why the connection attempt failed and ends it. */
internal suspend fun reportConnectionError(viewModel: MainActivityViewModel, e: Exception) {
    // When the exception has no message, its toString is shown instead.
    viewModel.emitUiEvent(MainActivityUiEvent.ShowError(e.message ?: e.toString()))
    viewModel.emitUiEvent(MainActivityUiEvent.StopConnectAnimation)
    viewModel.isConnectionInProgress = false
}

/** Stops the tunnel and connects again to the same server. */
internal suspend fun restartVpnConnection(viewModel: MainActivityViewModel) {
    // The tunnel is stopped without a connection report, because the attempt is being repeated
    // rather than ended.
    viewModel.emitUiEvent(MainActivityUiEvent.StopVpnConnection(showConnectionReport = false))
    // Without this reset, the guard in startConnection would see the old flags and return at once.
    viewModel.clearConnectionState()
    // The pause gives the stop time to take effect before the new attempt starts.
    delay(1500)
    viewModel.isReconnecting = true
    viewModel.startConnection()
}
