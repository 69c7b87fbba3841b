/*
 * Reads the "reconnect" boolean extra. True starts connecting with the connection report off, and
 * false stops the VPN. Either branch removes the extra, so a repeat call with the same intent does
 * nothing.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import android.content.Intent

fun handleReconnectIntent(intent: Intent, activity: MainActivity) {
    if (intent.hasExtra("reconnect")) {
        val reconnect = intent.getBooleanExtra("reconnect", false)
        if (reconnect) {
            intent.removeExtra("reconnect")
            activity.showConnectionReport = false
            activity.startConnecting(false)
        } else {
            intent.removeExtra("reconnect")
            activity.stopVpn(false, false)
        }
    }
}
