package com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases

import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.ConnectedRepository
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.TimerRepository
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.VpnServiceRepository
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

}
