/*
 * Fetches the servers list from the remote repository for a string argument. Callers use invoke,
 * so the fetch runs on the IO dispatcher and failures come back as Resource.Error.
 */
package com.garvira.vpn.proxy.domain.usecases.serversList

import com.garvira.vpn.proxy.di.IoDispatcher
import com.garvira.vpn.proxy.domain.models.serversList.ServersListRemoteDto
import com.garvira.vpn.proxy.domain.repository.RemoteRepository
import com.garvira.vpn.proxy.domain.usecases.base.UseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class ServersListUseCase @Inject constructor(
    private val repository: RemoteRepository,
    @IoDispatcher coroutineDispatcher: CoroutineDispatcher
) : UseCase<String, ServersListRemoteDto>(coroutineDispatcher) {

    /**
     * Forwards the string unchanged to the repository, with no check here, so an empty string is
     * passed through as is.
     */
    override suspend fun execute(parameter: String): ServersListRemoteDto {
        return repository.getServersList(parameter)
    }

}
