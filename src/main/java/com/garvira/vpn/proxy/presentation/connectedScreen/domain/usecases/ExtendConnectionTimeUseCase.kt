package com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases

import android.content.Context
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.ConnectedRepository
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.TimerRepository
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.VpnServiceRepository
import com.garvira.vpn.proxy.presentation.mainActivity.services.VpnHandlerService
import de.blinkt.openvpn.core.App
import javax.inject.Inject

/**
 * Needs the connected, timer and VPN service repositories together. Unscoped, so Hilt builds a new
 * instance at each injection.
 */
class ExtendConnectionTimeUseCase @Inject constructor(
    private val connectedRepository: ConnectedRepository,
    private val timerRepository: TimerRepository,
    private val vpnServiceRepository: VpnServiceRepository
) {

    /**
     * Adds [milliAdded] to the stored free time, then, while connected, to the running session of
     * [vpnHandlerService]; with no service at hand [bindService] runs instead, to bind it and
     * extend once it is there. Premium sessions have no limit, so nothing changes for them.
     */
    operator fun invoke(
        milliAdded: Long,
        vpnHandlerService: VpnHandlerService?,
        context: Context,
        bindService: () -> Unit
    ) {
        if (connectedRepository.isPremium()) return
        timerRepository.extendTimer(milliAdded)
        if (App.connection_status != 2) return
        if (vpnHandlerService != null) {
            vpnHandlerService.extendConnectionTime(milliAdded)
            vpnHandlerService.refreshTimer()
        } else {
            bindService()
        }
    }
}
