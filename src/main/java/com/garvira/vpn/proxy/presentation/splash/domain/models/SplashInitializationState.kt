package com.garvira.vpn.proxy.presentation.splash.domain.models

/**
 * Data class representing the initialization state for splash screen
 */
data class SplashInitializationState(
    val isLoading: Boolean,
    val isUserRegistered: Boolean = false,
    val serversData: String? = null,
    val errorMessage: String? = null,
    val shouldRetry: Boolean = false,
    val dateTimeError: String? = null
)
