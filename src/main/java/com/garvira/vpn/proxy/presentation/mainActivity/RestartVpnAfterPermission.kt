/*
 * Stops the VPN, waits 1.5 seconds, sets the "VPNPermActivity" flag in private preferences, then
 * starts connecting again.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import android.content.Context
import androidx.core.content.edit
import kotlinx.coroutines.delay

suspend fun restartVpnAfterPermission(activity: MainActivity) {
    activity.stopVpn(false, false)
    delay(1500)
    val settings = activity.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)
    settings.edit { putBoolean("VPNPermActivity", true) }
    activity.startConnecting(false)
}
