package com.garvira.vpn.proxy.presentation.splash.domain.repository;

import com.garvira.vpn.proxy.appLevel.utils.Resource;
import com.garvira.vpn.proxy.domain.models.UserRegistrationRequestModel;
import com.garvira.vpn.proxy.domain.models.serversList.ServersListRemoteDto;
import com.garvira.vpn.proxy.domain.models.userRegistration.UserRegistrationRemoteDto;
import com.garvira.vpn.proxy.presentation.splash.domain.models.DateTimeValidation;

import kotlin.coroutines.Continuation;

/**
 * Repository interface for Splash screen functionality:
 * user registration and the servers list.
 * 
 * @see SplashRepositoryImpl
 */
public interface SplashRepository {
    
    /**
     * These getters return plain values rather than suspending, so callers can read them outside a
     * coroutine.
     */
    String getUserId();
    
    String getCachedToken();
    
    String getRegion();
    
    /**
     * This does not suspend either.
     */
    void saveServerConfig(String username, String password, String token);
    
    /**
     * Performs user registration asynchronously.
     * This is a suspend function that should be called from a coroutine.
     * 
     * @param requestModel The registration request
     * @param continuation Continuation for coroutine callback
     */
    Object registerUser(UserRegistrationRequestModel requestModel, Continuation<? super Resource<UserRegistrationRemoteDto>> continuation);
    
    /**
     * Retrieves servers list asynchronously.
     * This is a suspend function that should be called from a coroutine.
     * 
     * @param token Token for the server list request
     * @param continuation Continuation for coroutine callback
     */
    Object getServersList(String token, Continuation<? super Resource<ServersListRemoteDto>> continuation);

    /**
     * Compares the device clock with the time server's; see SplashRepositoryImpl.
     */
    Object checkServerTime(Continuation<? super DateTimeValidation> continuation);
}
