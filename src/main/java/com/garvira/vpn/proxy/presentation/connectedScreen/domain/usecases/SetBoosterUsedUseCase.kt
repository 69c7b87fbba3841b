package com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases

import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.ConnectedRepository
import javax.inject.Inject

/**
 * Unscoped, so Hilt builds a new instance at each injection.
 */
class SetBoosterUsedUseCase @Inject constructor(
    private val repository: ConnectedRepository
) {
    operator fun invoke() = repository.setBoosterUsed()
}
