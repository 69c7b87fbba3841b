package com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases

import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.VpnServiceRepository
import javax.inject.Inject

/**
 * Unscoped, so Hilt builds a new instance at each injection.
 */
class UnbindVpnServiceUseCase @Inject constructor(
    private val vpnServiceRepository: VpnServiceRepository
) {
    operator fun invoke() = vpnServiceRepository.unbindService()
}
