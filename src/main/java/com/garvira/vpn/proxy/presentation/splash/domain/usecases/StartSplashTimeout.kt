package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import kotlinx.coroutines.CoroutineScope

/**
 * Use case for starting the splash screen timeout
 */
internal suspend fun CoroutineScope.startSplashTimeout() {
}
