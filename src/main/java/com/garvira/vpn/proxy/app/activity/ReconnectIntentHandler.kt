/*
 * Reads an optional boolean reconnect extra: true starts connecting again and false stops the VPN.
 * In both cases the extra is removed, so the same intent does not act twice.
 */
package com.garvira.vpn.proxy.app.activity

import android.content.Intent

fun handleReconnectIntent(intent: Intent, activity: MainActivity) {
    if (intent.hasExtra("reconnect")) {
        val reconnect = intent.getBooleanExtra("reconnect", false)
        if (reconnect) {
            intent.removeExtra("reconnect")
            activity.connectionEnded = false
            activity.startConnecting(false)
        } else {
            intent.removeExtra("reconnect")
            activity.stopVpn(false, false)
        }
    }
}
