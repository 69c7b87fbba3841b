/*
 * Holds latitude and longitude as strings, so callers must parse them before doing any arithmetic.
 */
package com.garvira.vpn.proxy.domain.models.serversList

data class Location(
    val latitude: String,
    val longitude: String
)
