package com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases

import com.garvira.vpn.proxy.presentation.connectedScreen.domain.model.ConnectionData
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.ConnectedRepository
import javax.inject.Inject

/**
 * Unscoped, so Hilt builds a new instance at each injection.
 */
class GetConnectionDataUseCase @Inject constructor(
    private val repository: ConnectedRepository
) {
    /** The saved server of the current connection, or null while one of its fields is missing. */
    operator fun invoke(): ConnectionData? = repository.getConnectionData()
}
