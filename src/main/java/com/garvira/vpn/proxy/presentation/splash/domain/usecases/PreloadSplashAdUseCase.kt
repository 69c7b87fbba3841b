/*
 * Provides ad preloading for the splash screen. invoke delegates to AdsManagerX to load an
 * interstitial for the given lifecycle owner and config manager.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The class holds no state, so a single shared instance can be injected wherever it is requested.
 */
@Singleton
class PreloadSplashAdUseCase @Inject constructor() {
    /** Loads the interstitial of the given placement ahead of its use. */
    operator fun invoke(activity: Activity, lifecycleOwner: LifecycleOwner, adConfigManager: AdConfigManager) {
        AdsManagerX.loadInterstitial(lifecycleOwner, adConfigManager)
    }

    /** Предзагружаем рекламу сплеша */
    fun preloadSplashAd(scope: CoroutineScope) {
        // The job runs in the caller's scope, so cancelling that scope also cancels it.
        scope.launch {
            withContext(Dispatchers.IO) {
            }
        }
    }
}
