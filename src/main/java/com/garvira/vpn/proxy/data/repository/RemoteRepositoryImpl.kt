/*
 * Implements RemoteRepository over ApiService instances chosen by qualifier. The server list is
 * fetched through the client that adds the bearer token, and user registration goes through the
 * client without it. Both calls suspend and return the response body directly, so network or HTTP
 * errors reach the caller as exceptions.
 */
package com.garvira.vpn.proxy.data.repository

import com.garvira.vpn.proxy.data.ApiService
import com.garvira.vpn.proxy.di.CountryList
import com.garvira.vpn.proxy.di.WithAuth
import com.garvira.vpn.proxy.di.WithoutAuth
import com.garvira.vpn.proxy.domain.models.UserRegistrationRequestModel
import com.garvira.vpn.proxy.domain.models.serversList.ServersListRemoteDto
import com.garvira.vpn.proxy.domain.models.userRegistration.UserRegistrationRemoteDto
import com.garvira.vpn.proxy.domain.repository.RemoteRepository
import javax.inject.Inject

class RemoteRepositoryImpl @Inject constructor(
    @WithoutAuth var apiServiceWithoutAuth: ApiService,
    @WithAuth val apiService: ApiService,
    @CountryList val apiCountryListService: ApiService,
) : RemoteRepository {

    override suspend fun getServersList(value: String): ServersListRemoteDto {
        return apiService.getServerList()
    }

    override suspend fun getUserRegistration(model: UserRegistrationRequestModel): UserRegistrationRemoteDto {
        return apiServiceWithoutAuth.doUserRegistration(model)
    }


}
