package com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases

import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.ConnectedRepository
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject

/**
 * Scoped to the ViewModel, so every load callback built with this instance reads and writes the
 * same turn value.
 */
@ViewModelScoped
class AdManagementUseCase @Inject constructor(
    private val connectedRepository: ConnectedRepository
) {
    /** Toggles between the two ad formats on each retry. */
    var turn: Boolean = true

}
