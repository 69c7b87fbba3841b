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
     * While connected, adds [milliAdded] to the running session of [vpnHandlerService]; with no
     * service at hand [bindService] runs instead, to bind it and extend once it is there. The
     * stored free time is not touched here: ConnectedRewardedAdManager adds the same reward to it.
     * Premium sessions have no limit, so nothing changes for them.
     */
    operator fun invoke(
        milliAdded: Long,
        vpnHandlerService: VpnHandlerService?,
        context: Context,
        bindService: () -> Unit
    ) {
        if (connectedRepository.isPremium()) return
        if (App.connection_status != 2) return
        if (vpnHandlerService != null) {
            vpnHandlerService.extendConnectionTime(milliAdded)
            vpnHandlerService.refreshTimer()
        } else {
            bindService()
        }
    }
}
