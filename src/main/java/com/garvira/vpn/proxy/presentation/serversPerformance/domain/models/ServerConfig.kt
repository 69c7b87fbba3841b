package com.garvira.vpn.proxy.presentation.serversPerformance.domain.models

/**
 * Ports have no element type, so callers must check each element's type before using it.
 */
data class ServerConfig(
    val name: String,
    val ip: String,
    val city: String,
    val country: String,
    val load: Double,
    val premium: Boolean,
    val ports: List<Any>,
)
