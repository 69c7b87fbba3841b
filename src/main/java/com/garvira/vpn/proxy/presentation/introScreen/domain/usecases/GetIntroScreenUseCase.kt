/*
 * Exposes the injected IntroRepository publicly; IntroViewModel calls repository directly to load
 * pages.
 */
package com.garvira.vpn.proxy.presentation.introScreen.domain.usecases

import com.garvira.vpn.proxy.presentation.introScreen.domain.repositories.IntroRepository
import javax.inject.Inject

class GetIntroScreenUseCase @Inject constructor(
    val repository: IntroRepository
)
