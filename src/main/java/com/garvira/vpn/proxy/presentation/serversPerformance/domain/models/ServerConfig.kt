package com.garvira.vpn.proxy.presentation.serversPerformance.domain.models

/**
 * Each port is a PortConfig: the port number and its protocol.
 */
data class ServerConfig(
    val name: String,
    val ip: String,
    val city: String,
    val country: String,
    val load: Double,
    val premium: Boolean,
    val ports: List<PortConfig>,
)
