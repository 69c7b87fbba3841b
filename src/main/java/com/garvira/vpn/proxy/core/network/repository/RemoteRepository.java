/*
 * Declares three remote calls: the country list, the servers for one country ID, and user
 * registration from a request. Each call takes a Continuation typed to its result DTO and returns
 * a plain Object, so the result may come through the continuation.
 */
package com.garvira.vpn.proxy.core.network.repository;

import com.garvira.vpn.proxy.core.network.models.UserRegistrationRequest;
import com.garvira.vpn.proxy.core.network.models.countryList.CountriesListRemoteDto;
import com.garvira.vpn.proxy.core.network.models.serversList.ServersListRemoteDto;
import com.garvira.vpn.proxy.core.network.models.userRegistration.UserRegistrationRemoteDto;

import coroutines.Continuation;

public interface RemoteRepository {
    public Object getCountryList(Continuation<? super CountriesListRemoteDto> continuation);

    public Object getServersList(String countryId, Continuation<? super ServersListRemoteDto> continuation);

    public Object getUserRegistration(UserRegistrationRequest userRegistrationRequest, Continuation<? super UserRegistrationRemoteDto> continuation);
}
