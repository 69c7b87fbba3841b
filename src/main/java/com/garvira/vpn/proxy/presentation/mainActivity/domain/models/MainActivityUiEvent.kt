/*
 * Defines the closed set of events the main screen can receive, as one sealed hierarchy so that a
 * `when` over it can be checked for exhaustiveness. Events that carry values are data classes, so
 * they compare by their fields. Plain classes without fields compare by identity. Objects are
 * single shared instances. The dialog events carry an AppDialogCallback, and the navigation events
 * can carry an Android Intent.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.models

import android.content.Intent

import com.garvira.vpn.proxy.presentation.dialog.AppDialogCallback

sealed class MainActivityUiEvent {
    /**
     * currentTime defaults to 0, so two events built without arguments are equal to each other.
     */
    data class ShowRandomDialog(val currentTime: Long=0) : MainActivityUiEvent()
    data class ShowPremiumOfferDialog(val shouldShow: Boolean=false) : MainActivityUiEvent()
    data class ShowRewardedNotReadyDialog(val rewardedShouldLoadAgain: Boolean=false) : MainActivityUiEvent()
    data class NavigateToConnectionReportEvent(val shouldNavigate: Boolean=false) : MainActivityUiEvent()
    data class ReconnectVpnAfterStopEvent(val isConnectingFromServerList: Boolean=false) : MainActivityUiEvent()
    /**
     * Declared as a plain class rather than an object or data class, so every new instance is
     * unequal to every other, even though none holds data.
     */
    class SetVpnProfileDisconnectedEvent : MainActivityUiEvent()
    data class SetConnectingViewVisibility(val isConnecting: Boolean=false) : MainActivityUiEvent()

    /**
     * The only field is typed Unit, so it holds no information and any two ApplyRemoteConfig
     * instances are always equal.
     */
    data class ApplyRemoteConfig(val config: Unit=Unit) : MainActivityUiEvent()
    class StartOrBindVpnService : MainActivityUiEvent()
    class SwitchToDifferentServer : MainActivityUiEvent()
    class RemoveVpnProfileEvent : MainActivityUiEvent()
    class SwitchServerWhileConnected : MainActivityUiEvent()
    class StartNewService : MainActivityUiEvent()
    class DismissDialogsEvent : MainActivityUiEvent()
    class StopNewServiceEvent : MainActivityUiEvent()
    class ShowExitDialog : MainActivityUiEvent()
    class ResetInternetDialogFlags : MainActivityUiEvent()
    class LoadRewardedAd : MainActivityUiEvent()
    class CheckTimeoutDisconnect : MainActivityUiEvent()
    class ResetOpenSettingsFlags : MainActivityUiEvent()
    class StopNewService : MainActivityUiEvent()

    data class ShowToast(val message: String) : MainActivityUiEvent()
    data class StartVpnConnection(val vpnConfig: String) : MainActivityUiEvent()
    data class ShowError(val message: String) : MainActivityUiEvent()
    class CreateAlertNotificationEvent : MainActivityUiEvent()
    /**
     * Both values may be null, so handlers must cope with a missing name or IP.
     */
    data class UpdateConnectingUI(
        val serverName: String?,
        val serverIp: String?
    ) : MainActivityUiEvent()
    /**
     * When no id is passed, 69 is used as the notification id.
     */
    data class ClearSpecificNotification(val notificationId: Int=69) : MainActivityUiEvent()
    data class NavigateToConnectedScreen(val intent: Intent) : MainActivityUiEvent()
    /**
     * All six fields are nullable strings, including the coordinates, so any numeric use of lat
     * and lng needs parsing that can fail.
     */
    data class UpdateServerInfo(
        val cityName: String?,
        val serverIp: String?,
        val flag: String?,
        val group: String?,
        val lat: String?,
        val lng: String?
    ) : MainActivityUiEvent()
    data class UpdateConnectionUI(val isConnected: Boolean) : MainActivityUiEvent()
    // Request notification permission
    object RequestNotificationPermission : MainActivityUiEvent()
    data class ShowInternetDialog(
        val callback: AppDialogCallback
    ) : MainActivityUiEvent()

    data class ShowServerBusyDialog(
        val callback: AppDialogCallback
    ) : MainActivityUiEvent()

    data class ShowConnectionFailedDialog(
        val callback: AppDialogCallback
    ) : MainActivityUiEvent()

    data class ShowOpenSettingsDialog(
        val callback: AppDialogCallback
    ) : MainActivityUiEvent()

    /**
     * Unlike the other dialog events, the callback here is optional and defaults to null, so
     * handlers must check it before calling it.
     */
    data class ShowConnectionInterruptedDialog(
        val callback: AppDialogCallback? = null
    ) : MainActivityUiEvent()
    /**
     * Each object below is a singleton, so it is matched directly in a `when` without `is`, and
     * every reference to it is the same instance.
     */
    object ResetUIToDefaultEvent : MainActivityUiEvent()
    object PreLoadDisconnectedAd : MainActivityUiEvent()
    object ConnectToServerEvent : MainActivityUiEvent()
    object CancelServerBusyConnection : MainActivityUiEvent()
    object CancelConnectionTimerEvent : MainActivityUiEvent()
    object LaunchNotificationSettings : MainActivityUiEvent()
    object LaunchNotificationSettingsDirect : MainActivityUiEvent()
    object StartConnectAnimation : MainActivityUiEvent()
    object StopConnectAnimation : MainActivityUiEvent()
    object VpnPermissionDenied : MainActivityUiEvent()
    object VpnPermissionGranted : MainActivityUiEvent()
    object CheckInternetAndConnect : MainActivityUiEvent()
    object CreateAlertNotification : MainActivityUiEvent()
    object ResetConnectionReportFlags : MainActivityUiEvent()
    object StopVpnServiceEvent : MainActivityUiEvent()
    object CancelNotificationsEvent : MainActivityUiEvent()

    /**
     * showConnectionReport has no default and comes last, so callers must always supply it, either
     * positionally after the other two or by name.
     */
    data class StopVpnConnection(
        val isFromDisconnectBtn: Boolean = false,
        val isConnectingFromServerList: Boolean = false,
        val showConnectionReport: Boolean
    ) : MainActivityUiEvent()

    /**
     * With no arguments, this targets "country_list" and has a null intent.
     */
    data class NavigateToModule(
        val moduleType: String = "country_list",
        val intent: Intent? = null
    ) : MainActivityUiEvent()

}
