/*
 * Immutable value type that groups a list of Server records under one country and its flag text.
 */
package com.garvira.vpn.proxy.core.network.models.userRegistration

data class Group(
    val country: String,
    val flag: String,
    val servers: List<Server>
)
