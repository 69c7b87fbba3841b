/*
 * Runnable that branches on mode: modes 0 and 1 pass a String payload to MainActivity's ping and
 * state callbacks, and any other mode runs one pass over the shared App, Constants and activity
 * state. That pass handles, in order, the abort and retry flags, notification 69, the session
 * timeout check, a one-time reset of the connecting screen, and the offline check. Each step reads
 * the static fields after earlier steps have written them, so a retry that sets status 4 and
 * launches a new thread ends the pass early.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.loadFlagImage
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.databinding.ActivityMainBinding
import com.garvira.vpn.proxy.presentation.mainActivity.utils.TimerSyncManager
import de.blinkt.openvpn.core.App
import kotlinx.coroutines.launch

class UiUpdateTask(private val mode: Int, private val payload: Any?, private val activity: MainActivity) :
    Runnable {

    /**
     * Mode 2 with the binding as payload; the status-4 branch casts the payload back to
     * ActivityMainBinding, so any other payload type there throws ClassCastException.
     */
    constructor(activity: MainActivity, binding: ActivityMainBinding) : this(2, binding, activity)

    override fun run() {
        when (mode) {
            0 -> MainActivity.onStartPingCallback(activity, payload as String)
            1 -> MainActivity.onUpdateStateCallback(activity, payload as String)
            else -> {
                // Periodic check of the VPN connection state
                val connectionStatusBeforeClose = App.connection_status
                val abortConnectionBeforeClose = App.abortConnection
                val retryConnectionBeforeRetry = App.retryConnection

                if (App.connection_status == 1) {
                    activity.vpnConnecting()
                }

                // The abort flag is cleared first, so each request is handled in one pass; at
                // status 2 the VPN is stopped and the timer cancelled, otherwise only CountDown is
                // set to 1.
                if (App.abortConnection) {
                    App.abortConnection = false
                    if (App.connection_status != 2) {
                        App.CountDown = 1
                    }

                    if (App.connection_status == 2) {
                        // Failures while stopping are ignored, so isStart is still reset.
                        try {
                            activity.stopVpn(checkDownloadedUrl = true, showDownloadDialog = false)
                            activity.connectionTimer?.cancel()
                        } catch (_: Exception) {}
                        App.isStart = false
                    }
                }

                // Retry needs both flags; status becomes 4 before stopVpn, runThreadTask is
                // launched on activity.dispatcher, and the return skips the rest of this pass. If
                // stopping throws, the pass goes on with status still 4.
                if (App.retryConnection && App.hasApproval) {
                    App.retryConnection = false
                    try {
                        App.connection_status = 4
                        activity.stopVpn(checkDownloadedUrl = false, showDownloadDialog = false)
                        activity.connectionTimer?.cancel()

                        activity.lifecycleScope.launch (activity.dispatcher) {
                           activity.runThreadTask()
                        }
                        return
                    } catch (_: Exception) {}
                }

                // Repeated on every pass while status is nonzero and ad blocking is on.
                if (App.connection_status != 0 && AppPreferences.isBlockAdsEnabled(activity)) {
                    val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    manager.cancel(69)
                }

                val message = "run:" + Constants.currentSubscriptionId + " " + Constants.currentCountryCode + " "

                if (App.connection_status == 2 || App.connection_status == 3) {
                    // The trial flag is cleared only for the literal id "00:00:05" when the user
                    // is not premium.
                    if (Constants.currentSubscriptionId == "00:00:05" && !AppPreferences.isPremium(activity)) {
                        Constants.isTrialActive = false
                    }

                    val timeStr = Constants.currentSubscriptionId ?: "--:--:--"
                    val initialMillis = MainActivity.parseTimeToMillis(timeStr)

                    // TimerSyncManager decides whether the session has run out; if it has,
                    // handleTimeout is called on each such pass.
                    if (TimerSyncManager.shouldDisconnect(activity)) {
                        activity.handleTimeout()
                    }
                } else if (App.connection_status == 4 && activity.animState != 1) {
                    // Setting animState to 1 at the end keeps this block from running again until
                    // animState changes elsewhere.
                    val extractedBinding = payload as ActivityMainBinding
                    extractedBinding.layoutDisconnect.tvConnectingServer.text = String.format(
                        "%s %s",
                        activity.getString(R.string.connecting_to_server),
                        activity.serverIp
                    )
                    val statusMessage = "connection_status if 4 " + activity.cityName

                    extractedBinding.layoutServer.ivFlag.loadFlagImage(activity.flag, activity)

                    MainActivity.randomMinutes = 0L
                    Constants.sessionTimeoutMillis = AppPreferences.getUserConnectionTime2(activity)
                    // Clearing the id makes later passes fall back to "--:--:--" until a new id is
                    // stored.
                    Constants.currentSubscriptionId = null
                    extractedBinding.layoutConnect.tvConnectionStatus.text = activity.connectingStr
                    activity.nextRandomValue = 7200000L

                    activity.animState = 1
                    activity.forceUIRefreshForPremiumStatus()
                }

                // Status 1 also called vpnConnecting earlier in this pass; without a network the
                // attempt is stopped and a toast shown.
                if (!AppPreferences.isNetworkConnected(activity) && App.connection_status == 1) {
                    activity.stopVpn(checkDownloadedUrl = false, showDownloadDialog = false)
                    AppPreferences.showToast(activity, activity.getString(R.string.check_internet_connection))
                }
            }
        }
    }
}
