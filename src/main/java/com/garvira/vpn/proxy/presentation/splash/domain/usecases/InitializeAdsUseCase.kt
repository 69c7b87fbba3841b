/*
 * Holds AdsInitResult, whose secondary constructor supplies the success flag.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import javax.inject.Inject

/**
 * Use case for initializing ad SDK
 */
class InitializeAdsUseCase @Inject constructor() {

    data class AdsInitResult(
        val isInitialized: Boolean,
        val appVersion: String
    ) {
        /**
         * Sets isInitialized to true, so a result built from only a version always reports
         * success.
         */
        constructor(appVersion: String) : this(true, appVersion)
    }

}
