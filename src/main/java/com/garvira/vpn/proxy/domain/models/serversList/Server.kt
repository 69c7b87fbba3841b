/*
 * Describes one server in the list: where it is, its addresses, DNS pair, port, premium flag,
 * OpenVPN entries and load.
 */
package com.garvira.vpn.proxy.domain.models.serversList

/**
 * Tags defaults to an empty list and config to null, yet both stay nullable.
 */
data class Server(
    val city: String,
    val continent: String,
    val country: String,
    val country_code: String,
    val dns1: String,
    val dns2: String,
    val flag: String,
    val id: Int,
    val ip: String,
    val location: Location,
    val name: String,
    val openvpn: List<OpenvpnX>,
    val port: Int,
    val premium: Boolean,
    val stats: Stats,
    val tags: List<Tags>? = ArrayList(),
    val config: String? = null
)
