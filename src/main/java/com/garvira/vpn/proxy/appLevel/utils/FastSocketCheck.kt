/*
 * Opens a TCP connection with a 2-second timeout; success returns true, a failed connect throws,
 * and use closes the socket.
 */
package com.garvira.vpn.proxy.appLevel.utils

import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import java.net.InetSocketAddress
import java.net.Socket

internal fun fastSocketCheck(host: String, port: Int): Boolean {
    Socket().use { socket ->
        socket.connect(InetSocketAddress(host, port), 2000)
        logDebug("InternetValidator", "Fast socket connection successful to $host:$port")
        return true
    }
}
