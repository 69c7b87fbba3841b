/*
 * Probes each InternetValidator socket endpoint under a 3-second timeout; the first success
 * returns true, otherwise false.
 */
package com.garvira.vpn.proxy.appLevel.utils

import kotlinx.coroutines.withTimeout

internal suspend fun testSocketConnection(): Boolean {
    for ((host, port) in InternetValidator.socketEndpoints) {
        try {
            val result = withTimeout(3000) {
                socketCheck(host, port)
            }
            if (result) return true
        } catch (_: Exception) {}
    }
    return false
}
