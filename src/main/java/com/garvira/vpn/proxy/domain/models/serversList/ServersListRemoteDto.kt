/*
 * Groups the whole remote servers list: shared config, DNS servers, OpenVPN settings and the
 * servers.
 */
package com.garvira.vpn.proxy.domain.models.serversList

data class ServersListRemoteDto(
    val config: Config,
    val dnsServers: DnsServers,
    val openvpn: Openvpn,
    val servers: List<Server>
)
