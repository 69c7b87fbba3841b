package com.garvira.vpn.proxy.presentation.connectedScreen.domain.model

/** Remaining time & status of the VPN session. */
data class TimerState(
    val remainingTime: String,
    val isPremium: Boolean,
    val isExpired: Boolean
)
