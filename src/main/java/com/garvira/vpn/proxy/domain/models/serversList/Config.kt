/*
 * Holds one boolean flag plus a list of IP address strings.
 */
package com.garvira.vpn.proxy.domain.models.serversList

data class Config(
    val PremiumServerGroupEnabled: Boolean,
    val byPassIps: List<String>
)
