package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import com.garvira.vpn.proxy.appLevel.extensions.logError
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Records the splash steps that failed or ran out of time (registration, server list, ad
 * loading). One instance serves the whole app.
 */
@Singleton
class SplashTimeoutUseCase @Inject constructor() {

    fun log(message: String) {
        logError("SplashTimeoutUseCase", message)
    }
}
