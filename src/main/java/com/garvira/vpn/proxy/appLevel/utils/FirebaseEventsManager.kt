/*
 * Builds analytics event names and payload strings for premium screens, split tunneling, manual
 * connects and connection failures, then sends each one through logEvent. logEvent passes them on
 * to the context's logFirebase extension. Each public method joins its arguments into one
 * underscore-separated string, and logEvent alone decides the final event name from
 * Constants.isPaywallEnabled.
 */
package com.garvira.vpn.proxy.appLevel.utils

import android.content.Context
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase

object FirebaseEventsManager {

    /**
     * The flag is read on every call, so the prefix follows its current value. Only the event name
     * gets "fo_", never eventData. For example, "manual_connect_frm_home" is sent with name
     * "fo_manual_connect_frm_home" and unchanged data.
     */
    fun logEvent(context: Context, eventName: String, eventData: String) {
        if (Constants.isPaywallEnabled) {
            val firebaseEventName = "fo_$eventName"
            context.logFirebase(firebaseEventName, eventData)
        } else {
            context.logFirebase(eventName, eventData)
        }
    }

    fun logPremiumScreenShown(context: Context, screenName: String) {
        val params = "premium_screen_shown_frm_$screenName"
        logEvent(context, params, params)
    }

    fun logSplitTunnelingDecision(
        context: Context,
        decision: String,
        totalAppsShown: Int,
        bypassedAppsCount: Int,
        changesMade: Int,
        timeSpentSeconds: Long,
        vpnWasConnected: Boolean,
        vpnDisconnectShown: Boolean,
    ) {
        val vpnStatus = if (vpnWasConnected) "connected" else "disconnected"
        val reconnectStatus = if (vpnDisconnectShown) "required" else "not_required"

        // Example: decision "save", 40 apps, 3 selected, 2 changes, 12 seconds, VPN connected and
        // no disconnect prompt gives
        // "decision_save_total_40_selected_3_changed_2_duration_12s_vpn_was_connected_reconnect_not_required".
        val eventData = buildString {
            append("decision_$decision")
            append("_total_$totalAppsShown")
            append("_selected_$bypassedAppsCount")
            append("_changed_$changesMade")
            append("_duration_${timeSpentSeconds}s")
            append("_vpn_was_$vpnStatus")
            append("_reconnect_$reconnectStatus")
        }
        logEvent(context, "split_tunneling_final_decision", eventData)
    }

    fun logSplitSessionCompleted(context: Context, finalAction: String, finalBypassedCount: Int, totalChanges: Int) {
        val eventData = buildString {
            append("decision_$finalAction")
            append("_selected_$finalBypassedCount")
            append("_changed_$totalChanges")
        }
        logEvent(context, "split_session_completed", eventData)
    }


    fun logManualConnect(context: Context, screenName: String) {
        val eventName = "manual_connect_frm_$screenName"
        logEvent(context, eventName, eventName)
    }


    fun logServerConnectFailure(context: Context, failMessage: String) {
        // The failure text comes first, so "timeout" yields "timeout_server_fail_to_connect",
        // which is used as both name and data.
        val params = "${failMessage}_server_fail_to_connect"
        logEvent(context, params, params)
    }

}
