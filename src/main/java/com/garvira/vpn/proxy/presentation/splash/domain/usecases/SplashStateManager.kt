package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

/**
 * Holds the state of one splash run; resumeSplashFlow clears isPaused when the user returns.
 */
class SplashStateManager @Inject constructor() {

    data class SplashState(val isPaused: Boolean = false)

    val stateFlow = MutableStateFlow(SplashState())
}
