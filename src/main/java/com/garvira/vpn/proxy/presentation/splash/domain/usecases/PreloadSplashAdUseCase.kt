package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class PreloadSplashAdUseCase @Inject constructor() {
    /** Предзагружаем рекламу сплеша */
    fun preloadSplashAd(scope: CoroutineScope) {
        // Returns at once without waiting; the job is cancelled along with the caller's scope.
        scope.launch {
            withContext(Dispatchers.IO) {
            }
        }
    }
}
