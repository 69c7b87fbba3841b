package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import kotlinx.coroutines.delay

/**
 * Use case to handle splash screen flow when user returns
 */
internal suspend fun SplashStateManager.resumeSplashFlow() {
    // Give a small delay before updating the state
    delay(100)

    // The state is read after the delay, so changes made during the wait are kept and only
    // isPaused is overwritten.
    val currentState = stateFlow.value

    // Clear the paused flag, keep everything else as it is
    stateFlow.value = currentState.copy(isPaused = false)
}
