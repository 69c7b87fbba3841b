/*
 * Sends a user registration request through the remote repository and returns its result. The
 * inherited invoke runs this on the IO dispatcher and wraps the outcome as a Resource, so callers
 * check for Success or Error and need no try block.
 */
package com.garvira.vpn.proxy.domain.usecases.userRegistration

import com.garvira.vpn.proxy.di.IoDispatcher
import com.garvira.vpn.proxy.domain.models.UserRegistrationRequestModel
import com.garvira.vpn.proxy.domain.models.userRegistration.UserRegistrationRemoteDto
import com.garvira.vpn.proxy.domain.repository.RemoteRepository
import com.garvira.vpn.proxy.domain.usecases.base.UseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class UserRegistrationUseCase @Inject constructor(
    private val remoteRepository: RemoteRepository,
    @IoDispatcher coroutineDispatcher: CoroutineDispatcher,
) : UseCase<UserRegistrationRequestModel, UserRegistrationRemoteDto>(coroutineDispatcher) {

    /**
     * Passes the request model straight to the repository's getUserRegistration, and an exception
     * from that call is caught by invoke.
     */
    override suspend fun execute(parameter: UserRegistrationRequestModel): UserRegistrationRemoteDto {
        return this.remoteRepository.getUserRegistration(parameter)
    }


}
