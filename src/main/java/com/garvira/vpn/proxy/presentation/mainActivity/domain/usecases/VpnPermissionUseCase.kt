package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build

import javax.inject.Inject

class VpnPermissionUseCase @Inject constructor(private val context: Context) {

    /**
     * Steps still needed before connecting. RequiresVpnPermission may carry the intent to launch.
     */
    sealed class PermissionResult {
        object RequiresNotificationPermission : PermissionResult()
        object RequiresOpenSettings : PermissionResult()
        data class RequiresVpnPermission(
            val intent: android.content.Intent? = null
        ) : PermissionResult()
        object Granted : PermissionResult()
    }

    /**
     * The notification permission (Android 13 and later) comes first: it is asked once, and once
     * refused only the app's settings can give it. Then the VPN permission, which the screen asks.
     */
    fun checkPermissions(): PermissionResult {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            val asked = context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).getBoolean(KEY_NOTIFICATION_ASKED, false)
            return if (asked) PermissionResult.RequiresOpenSettings else PermissionResult.RequiresNotificationPermission
        }
        val intent = VpnService.prepare(context)
        return if (intent != null) PermissionResult.RequiresVpnPermission(intent) else PermissionResult.Granted
    }

    companion object {
        /** Set once the notification permission has been asked. */
        const val KEY_NOTIFICATION_ASKED = "notification_permission_asked"
    }

}
