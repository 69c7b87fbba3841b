package com.garvira.vpn.proxy.presentation.settings.models

/**
 * isSwitchEnabled is the only mutable field, so the switch state can change in place while every
 * other field stays fixed.
 */
data class SettingsModel(
    val icon: Int,
    val title: String,
    val isArrowVisible: Boolean,
    val isBottomLineVisible: Boolean,
    val isHeaderVisible: Boolean,
    val color: Int?,
    val headText: String,
    val isSwitchVisible: Boolean = false,
    var isSwitchEnabled: Boolean = false,
    val onSwitchCheckedChange: ((Boolean) -> Unit)? = null  // Listener for switch changes
)
