/*
 * Groups the whole remote response: shared config, DNS and OpenVPN settings plus all server
 * entries.
 */
package com.garvira.vpn.proxy.core.network.models.serversList

data class ServersListRemoteDto(
    val config: Config,
    val dnsServers: DnsServers,
    val openvpn: Openvpn,
    val servers: List<Server>
)
