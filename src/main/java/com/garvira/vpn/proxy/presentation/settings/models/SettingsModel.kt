package com.garvira.vpn.proxy.presentation.settings.models

/**
 * switchState is the only mutable field, so the switch state can change in place while every
 * other field stays fixed.
 */
data class SettingsModel(
    val icon: Int,
    val title: String,
    val isArrowVisible: Boolean,
    val isBottomLineVisible: Boolean,
    val isHeaderVisible: Boolean,
    val color: Int? = null,
    val type: String,
    val showSwitch: Boolean = false,
    var switchState: Boolean = false,
    val onSwitchToggled: ((Boolean) -> Unit)? = null  // Listener for switch changes
)
