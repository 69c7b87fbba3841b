/*
 * Declares two HTTP calls for Retrofit: a POST to v3/continue-as-guest that sends a registration
 * request body, and a GET to v3/servers-list. Both are Kotlin suspend functions seen from Java, so
 * each one takes a Continuation and returns Object.
 */
package com.garvira.vpn.proxy.data;

import com.garvira.vpn.proxy.domain.models.UserRegistrationRequestModel;
import com.garvira.vpn.proxy.domain.models.serversList.ServersListRemoteDto;
import com.garvira.vpn.proxy.domain.models.userRegistration.UserRegistrationRemoteDto;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {
    @POST("v3/continue-as-guest")
    Object doUserRegistration(@Body @NotNull UserRegistrationRequestModel requestBody,
            @NotNull Continuation<? super UserRegistrationRemoteDto> continuation);

    @GET("v3/servers-list")
    Object getServerList(@NotNull Continuation<? super ServersListRemoteDto> continuation);
}
