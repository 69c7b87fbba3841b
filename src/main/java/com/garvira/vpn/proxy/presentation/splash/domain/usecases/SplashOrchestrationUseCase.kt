/*
 * Receives every splash use case by injection but keeps only the state manager, which it exposes
 * through provider; the other constructor parameters are not stored.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import javax.inject.Inject

/**
 * Groups the splash steps. Its state manager is handed out through provider
 * (ConnectedSwitchFunction kind 9).
 */
class SplashOrchestrationUseCase @Inject constructor(
    saveSplitTypeUseCase: SaveSplitTypeUseCase,
    setupUIUseCase: SetupUIUseCase,
    clearPreferencesUseCase: ClearPreferencesUseCase,
    setAlarmUseCase: SetAlarmUseCase,
    fetchRemoteConfigUseCase: FetchRemoteConfigUseCase,
    checkFirstTimeEventUseCase: CheckFirstTimeEventUseCase,
    dateTimeValidationUseCase: DateTimeValidationUseCase,
    purchasedObserverUseCase: PurchasedObserverUseCase,
    processConsentUseCase: ProcessConsentUseCase,
    initializeAdsUseCase: InitializeAdsUseCase,
    loadAdUseCase: LoadAdUseCase,
    navigationUseCase: NavigationUseCase,
    internetConnectivityUseCase: InternetConnectivityUseCase,
    internetMonitoringUseCase: InternetMonitoringUseCase,
    splashStateManager: SplashStateManager,
    backgroundAdLoaderUseCase: BackgroundAdLoaderUseCase
) {
    /**
     * As a fun interface, it can be implemented by a lambda.
     */
    fun interface Provider<T> {
        fun provide(): T
    }

    /**
     * The lambda captures the injected constructor parameter, so every provide() returns that same
     * instance.
     */
    val provider: Provider<SplashStateManager> = Provider { splashStateManager }
}
