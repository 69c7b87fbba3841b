/*
 * Describes one entry of the remote servers list: address, port, DNS pair, OpenVPN entries, load
 * stats and tags.
 */
package com.garvira.vpn.proxy.core.network.models.serversList

/**
 * Only tags has a default, an empty mutable list, though it may also be null.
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
    val tags: MutableList<Tags>? = mutableListOf()
)
