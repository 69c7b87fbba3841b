package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import android.content.Context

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

}
