package com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases

import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.ConnectedRepository
import javax.inject.Inject

/**
 * Unscoped, so Hilt builds a new instance at each injection.
 */
class CheckBoosterStatusUseCase @Inject constructor(
    private val repository: ConnectedRepository
) {
    /** Whether the booster was already used since the flag was last cleared. */
    operator fun invoke(): Boolean = repository.isBoosterUsed()
}
