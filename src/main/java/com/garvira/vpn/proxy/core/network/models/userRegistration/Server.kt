/*
 * Immutable record of one server's city, ip, config and description text, with a nested
 * LoadPercent record.
 */
package com.garvira.vpn.proxy.core.network.models.userRegistration

data class Server(
    val city: String,
    val config: String,
    val description: String,
    val id: Int,
    val ip: String,
    val load_percent: LoadPercent
)
