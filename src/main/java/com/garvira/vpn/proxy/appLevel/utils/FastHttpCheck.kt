/*
 * Sends a HEAD request to the URL with 1.5-second timeouts and returns true for a 2xx or 3xx
 * status; connection errors propagate as exceptions.
 */
package com.garvira.vpn.proxy.appLevel.utils

import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import java.net.HttpURLConnection
import java.net.URL

internal fun fastHttpCheck(url: String): Boolean {
    val connection = URL(url).openConnection() as HttpURLConnection

    connection.apply {
        requestMethod = "HEAD"
        connectTimeout = 1500
        readTimeout = 1500
        instanceFollowRedirects = false
        useCaches = false
        setRequestProperty("User-Agent", "JalreVex-ConnectivityCheck/1.0")
        setRequestProperty("Connection", "close")
    }

    // Disconnects in finally so the connection closes even when reading the status throws.
    val responseCode = try {
        connection.responseCode
    } finally {
        connection.disconnect()
    }

    // Redirects are off, so a 302 lands here and counts as success.
    if (responseCode in 200..399) {
        logDebug("InternetValidator", "Fast HTTP connection successful to $url (response: $responseCode)")
        return true
    }

    logDebug("InternetValidator", "Fast HTTP connection failed to $url (response: $responseCode)")
    return false
}
