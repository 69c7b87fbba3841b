package com.garvira.vpn.proxy.presentation.splash.domain.repository;

import com.garvira.vpn.proxy.domain.models.UserRegistrationRequestModel;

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
    
    String getDeviceId();
    
    String getToken();
    
    /**
     * This does not suspend either. The three strings are positional and unnamed, so callers must
     * keep the order the implementation expects.
     */
    void saveUserData(String str, String str2, String str3);
    
    /**
     * Performs user registration asynchronously.
     * This is a suspend function that should be called from a coroutine.
     * 
     * @param requestModel The registration request
     * @param continuation Continuation for coroutine callback
     */
    Object registerUser(UserRegistrationRequestModel requestModel, Continuation continuation);
    
    /**
     * Retrieves servers list asynchronously.
     * This is a suspend function that should be called from a coroutine.
     * 
     * @param token Token for the server list request
     * @param continuation Continuation for coroutine callback
     */
    Object getServersList(String token, Continuation continuation);
}
