package com.garvira.vpn.proxy.presentation.connectedScreen.domain.model

/**
 * Pure data representing the active connection meta-data.
 */
data class ConnectionData(
    val name: String,
    val group: String,
    val flag: String,
    val ip: String
)
