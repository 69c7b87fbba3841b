package com.garvira.vpn.proxy.presentation.serversPerformance.domain.mapper

import com.garvira.vpn.proxy.domain.models.serversList.Server
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.PortConfig
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.Protocol
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.ServerConfig

/**
 * Mapper to convert Server models from ServersList to ServerConfig
 * for the VPN testing system
 */
object ServerMapper {

    /**
     * Convert a single Server object to ServerConfig
     */
    fun toServerConfig(server: Server): ServerConfig {
        // A server with no openvpn entries maps to an empty port list.
        val ports = server.openvpn.map { openvpnPort ->
            PortConfig(
                openvpnPort.port,
                when (openvpnPort.proto.lowercase()) {
                    "tcp" -> Protocol.TCP
                    "udp" -> Protocol.UDP
                    else -> Protocol.TCP // default
                }
            )
        }

        return ServerConfig(
            name = server.name,
            ip = server.ip,
            city = server.city,
            country = server.country,
            load = server.stats.load.toDouble(),
            premium = server.premium,
            ports = ports
        )
    }

    /**
     * Filter and convert servers with "first_come" tag
     */
    fun filterFirstComeConfigs(servers: List<Server>): List<ServerConfig> {
        return servers
            .filter { server ->
                server.tags?.any { tag ->
                    tag.name?.equals("first_come", ignoreCase = true) == true
                } ?: false
            }
            .map { toServerConfig(it) }
    }


    /**
     * Filter and convert non-premium servers, take only first 5
     */
    fun toNonPremiumConfigs(servers: List<Server>): List<ServerConfig> {
        return servers
            .filter { !it.premium }
            .take(5)
            .map { toServerConfig(it) }
    }
}
