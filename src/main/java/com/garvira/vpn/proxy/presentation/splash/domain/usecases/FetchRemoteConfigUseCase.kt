/*
 * Holds the RemoteConfigResult type for a use case whose constructor takes no arguments and which
 * declares no other members.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import javax.inject.Inject

/**
 * Use case for fetching and managing remote config
 */
class FetchRemoteConfigUseCase @Inject constructor() {

    /**
     * Every field has a default (false, null or 0), so RemoteConfigResult() gives a result with
     * every flag off and no offer package.
     */
    data class RemoteConfigResult(
        val isUserFromChina: Boolean = false,
        val shouldShowLanguageScreen: Boolean = false,
        val shouldShowOnBoardingScreen: Boolean = false,
        val shouldShowIAPFullScreenAndDialog: Boolean = false,
        val isRussianRegion: Boolean = false,
        val interSplashConfigCount: Boolean = false,
        val isAppOpenAdSplashConfig: Boolean = false,
        val currentOfferPackage: String? = null,
        val maxConnectionDuration: Long = 0L,
        val shouldShowSelfNotification: Boolean = false
    )
}
