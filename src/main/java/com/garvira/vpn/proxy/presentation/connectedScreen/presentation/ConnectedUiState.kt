package com.garvira.vpn.proxy.presentation.connectedScreen.presentation

import com.garvira.vpn.proxy.presentation.connectedScreen.domain.model.AdState
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.model.ConnectionData

/**
 * Immutable UI snapshot for the Connected screen. The defaults are the state before
 * ConnectedViewModel has read the saved connection and flags.
 */
data class ConnectedUiState(
    val connectionData: ConnectionData? = null,
    val isPremium: Boolean = false,
    val isBoosterUsed: Boolean = false,
    val adState: AdState = AdState.Idle.INSTANCE,
    val shouldShowPremiumBanner: Boolean = false,
    val shouldShowBooster: Boolean = false,
    val shouldShowRewarded: Boolean = false,
    val hasInternetConnection: Boolean = false
)
