/*
 * Coroutine-style repository contract: each method takes a Continuation and returns Object. By
 * Kotlin convention that Object is either the result or the COROUTINE_SUSPENDED marker.
 */
package com.garvira.vpn.proxy.domain.repository;

import com.garvira.vpn.proxy.domain.models.UserRegistrationRequestModel;
import com.garvira.vpn.proxy.domain.models.serversList.ServersListRemoteDto;
import com.garvira.vpn.proxy.domain.models.userRegistration.UserRegistrationRemoteDto;

import kotlin.coroutines.Continuation;

public abstract interface RemoteRepository {
   public abstract Object getUserRegistration(UserRegistrationRequestModel requestModel, Continuation<? super UserRegistrationRemoteDto> continuation);

   public abstract Object getServersList(String query, Continuation<? super ServersListRemoteDto> continuation);
}
