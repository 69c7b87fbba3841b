/*
 * Immutable record pairing an id and a server number with a connected-user count and two text
 * fields.
 */
package com.garvira.vpn.proxy.core.network.models.userRegistration

data class LoadPercent(
    val connected_time: String,
    val connected_user: Int,
    val id: Int,
    val log: String,
    val server: Int
)
