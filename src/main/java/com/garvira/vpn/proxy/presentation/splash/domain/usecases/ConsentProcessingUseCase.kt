package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import javax.inject.Inject

/**
 * Use case for handling consent processing logic in splash screen
 */
class ConsentProcessingUseCase @Inject constructor() {

    data class ConsentResult(
        val canRequestAds: Boolean,
        val consentProcessed: Boolean,
        val shouldProceedForAds: Boolean
    )

}
