package com.garvira.vpn.proxy.appLevel.utils

import android.content.Context
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase

object FirebaseEventsManager {

    /**
     * When the paywall flag is on, every event name gets a "fo_" prefix, so the same call is
     * reported under two names depending on that flag. For example, "manual_connect_frm_home"
     * becomes "fo_manual_connect_frm_home".
     */
    fun Context.logEvent(eventName: String, eventData: String) {
        if (Constants.isPaywallEnabled) {
            val firebaseEventName = "fo_$eventName"
            logFirebase(firebaseEventName, eventData)
        } else {
            logFirebase(eventName, eventData)
        }
    }

    fun Context.logPremiumScreenShown(screenName: String) {
        val params = "premium_screen_shown_frm_$screenName"
        logEvent(params, params)
    }

    fun Context.logSplitTunnelingDecision(
        decision: String,
        totalApps: Int,
        selectedApps: Int,
        changes: Int,
        sessionDuration: Long,
        wasVpnConnected: Boolean,
        requiredReconnect: Boolean,
    ) {
        val vpnStatus = if (wasVpnConnected) "connected" else "disconnected"
        val reconnectStatus = if (requiredReconnect) "required" else "not_required"

        // Parts are joined with underscores into one string. For example:
        // "decision_keep_total_40_selected_3_changed_2_duration_15s_vpn_was_connected_reconnect_required".
        val eventData = buildString {
            append("decision_$decision")
            append("_total_$totalApps")
            append("_selected_$selectedApps")
            append("_changed_$changes")
            append("_duration_${sessionDuration}s")
            append("_vpn_was_$vpnStatus")
            append("_reconnect_$reconnectStatus")
        }
        logEvent("split_tunneling_final_decision", eventData)
    }

    fun Context.logSplitSessionCompleted(decision: String, selectedApps: Int, changes: Int) {
        val eventData = buildString {
            append("decision_$decision")
            append("_selected_$selectedApps")
            append("_changed_$changes")
        }
        logEvent("split_session_completed", eventData)
    }


    fun Context.logManualConnect(screenName: String) {
        val eventName = "manual_connect_frm_$screenName"
        logEvent(eventName, eventName)
    }


    fun Context.logServerConnectFailure(failMessage: String) {
        // The message comes first, so each distinct failure message produces its own event name.
        val params = "${failMessage}_server_fail_to_connect"
        logEvent(params, params)
    }

}
