/*
 * Holds one numeric port together with its protocol name as a string.
 */
package com.garvira.vpn.proxy.domain.models.serversList

data class Port(
    val port: Int,
    val protocol: String
)
