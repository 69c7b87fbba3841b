/*
 * Wraps the clock check in a single invokable call so callers do not depend on the repository
 * directly.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import com.garvira.vpn.proxy.presentation.splash.domain.models.DateTimeValidation
import com.garvira.vpn.proxy.presentation.splash.domain.repository.SplashRepository
import javax.inject.Inject

/**
 * Use case for validating device date/time against server time
 */
class DateTimeValidationUseCase @Inject constructor(private val splashRepository: SplashRepository) {

    /**
     * Delegates to the injected SplashRepository. With SplashRepositoryImpl, the result is invalid
     * only when a server time is obtained and differs from the device clock by more than five
     * minutes.
     */
    suspend operator fun invoke(): DateTimeValidation = splashRepository.checkServerTime()
}
