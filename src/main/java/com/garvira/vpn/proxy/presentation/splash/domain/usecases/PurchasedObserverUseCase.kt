package com.garvira.vpn.proxy.presentation.splash.domain.usecases

import javax.inject.Inject

/**
 * Purchase-status step of the splash.
 */
class PurchasedObserverUseCase @Inject constructor()
