package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import javax.inject.Inject

/**
 * Consent step of the splash; its collaborators are the splash timeout log and the connection
 * check.
 */
class ProcessConsentUseCase @Inject constructor(
    splashTimeoutUseCase: SplashTimeoutUseCase,
    internetConnectivityUseCase: InternetConnectivityUseCase
)
