/*
 * Holds two DNS server addresses as plain strings, with no format checking.
 */
package com.garvira.vpn.proxy.domain.models.serversList

data class DnsServers(
    val dns1: String,
    val dns2: String
)
