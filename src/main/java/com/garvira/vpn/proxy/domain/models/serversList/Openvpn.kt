/*
 * Holds a certificate that may be null, plus the list of port and protocol pairs.
 */
package com.garvira.vpn.proxy.domain.models.serversList

data class Openvpn(
    val certificate: String?,

    val ports: List<Port>
)
