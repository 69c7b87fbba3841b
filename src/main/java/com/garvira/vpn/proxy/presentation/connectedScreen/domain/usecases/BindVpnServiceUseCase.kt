package com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases

import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.VpnServiceRepository
import javax.inject.Inject

/**
 * Unscoped, so Hilt builds a new instance at each injection. BindServiceAction binds through
 * [repository] directly.
 */
class BindVpnServiceUseCase @Inject constructor(
    @JvmField val repository: VpnServiceRepository
) {
}
