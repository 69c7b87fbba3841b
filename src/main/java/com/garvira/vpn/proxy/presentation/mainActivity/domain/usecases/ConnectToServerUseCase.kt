package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import android.content.Context

import com.garvira.vpn.proxy.presentation.mainActivity.presentation.MainActivityViewModel

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * Use case for connecting to VPN server
 * Handles permission checks and connection initiation
 */
class ConnectToServerUseCase
    /**
     * Holds the application context, not an Activity, so this use case is not tied to one screen's
     * lifecycle.
     */
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
        private val vpnPermissionUseCase: VpnPermissionUseCase,
    ) {
        /**
         * Result of connect operation
         */
        sealed class ConnectResult {
            /**
             * All three outcomes are data-free singletons; the Requires cases name what must be
             * handled before connecting.
             */
            object Success : ConnectResult()

            object RequiresNotificationPermission : ConnectResult()

            object RequiresOpenSettings : ConnectResult()
        }

        /**
         * Whether connecting can go on. A missing notification permission stops it once: after
         * the screen has asked (the view model waits for that answer), it connects either way.
         * The VPN permission itself is asked by the screen when the tunnel starts.
         */
        operator fun invoke(permissionAsked: Boolean, viewModel: MainActivityViewModel): ConnectResult {
            if (permissionAsked || viewModel.isWaitingForNotificationPermission) return ConnectResult.Success
            return when (vpnPermissionUseCase.checkPermissions()) {
                is VpnPermissionUseCase.PermissionResult.RequiresNotificationPermission -> ConnectResult.RequiresNotificationPermission
                is VpnPermissionUseCase.PermissionResult.RequiresOpenSettings -> ConnectResult.RequiresOpenSettings
                else -> ConnectResult.Success
            }
        }
    }
