package com.garvira.vpn.proxy.presentation.connectedScreen.presentation

import com.garvira.vpn.proxy.presentation.connectedScreen.domain.model.AdState
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.model.ConnectionData

/** Immutable UI snapshot for the Connected screen. */
data class ConnectedUiState(
    val connectionData: ConnectionData?,
    val isPremium: Boolean,
    val isBoosterUsed: Boolean,
    val adState: AdState,
    val shouldShowPremiumBanner: Boolean,
    val shouldShowBooster: Boolean,
    val shouldShowRewarded: Boolean,
    val hasInternetConnection: Boolean
)
