package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import android.content.Context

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
    }
