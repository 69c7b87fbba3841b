/*
 * TCP connect probe with a 3-second timeout: returns true on success, throws on failure, and
 * closes the socket either way.
 */
package com.garvira.vpn.proxy.appLevel.utils

import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import java.net.InetSocketAddress
import java.net.Socket

internal fun socketCheck(host: String, port: Int): Boolean {
    Socket().use { socket ->
        socket.connect(InetSocketAddress(host, port), 3000)
        logDebug("InternetValidator", "Socket connection successful to $host:$port")
        return true
    }
}
