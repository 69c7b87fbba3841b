/*
 * Stops the VPN, waits 1.5 seconds, stores a VPNPermActivity flag in the TurboVPN preferences,
 * then starts connecting again.
 */
package com.garvira.vpn.proxy.app.activity

import kotlinx.coroutines.delay

suspend fun runVpnPermission(activity: MainActivity) {
    activity.stopVpn(false, false)
    delay(1500)
    val sharedPreferences = activity.getSharedPreferences("TurboVPN", 0)
    val editorPerms = sharedPreferences.edit()
    editorPerms.putBoolean("VPNPermActivity", true)
    editorPerms.apply()
    activity.startConnecting(false)
}
