/*
 * Implements VpnServiceRepository by delegating binding and unbinding straight to the singleton
 * VpnServiceDataSource, so every repository instance shares one stored connection and one isBound
 * flag.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.data.repository

import com.garvira.vpn.proxy.presentation.connectedScreen.ConnectedSwitchFunction
import com.garvira.vpn.proxy.presentation.connectedScreen.data.datasource.VpnServiceDataSource
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.VpnServiceRepository
import com.garvira.vpn.proxy.presentation.connectedScreen.presentation.ConnectedCallbacks
import javax.inject.Inject

class VpnServiceRepositoryImpl @Inject constructor(
    private val dataSource: VpnServiceDataSource,
) : VpnServiceRepository {

    override fun bindService(
        onConnected: ConnectedCallbacks,
        onDisconnected: ConnectedSwitchFunction
    ) {
        // Neither callback runs during this call; onConnected fires once the system answers the
        // bind, and onDisconnected only if that connection is later lost.
        dataSource.bindService(onConnected, onDisconnected)
    }

    override fun unbindService() {
        dataSource.unbindService()
    }
}
