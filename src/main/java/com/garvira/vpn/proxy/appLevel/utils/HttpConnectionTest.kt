/*
 * Runs checkHttp on each InternetValidator host under a 2-second timeout; the first true wins, and
 * exceptions move on.
 */
package com.garvira.vpn.proxy.appLevel.utils

import kotlinx.coroutines.withTimeout

internal suspend fun testHttpConnection(): Boolean {
    for (host in InternetValidator.hosts) {
        try {
            if (withTimeout(2000) {
                checkHttp(host)
            }) return true
        } catch (_: Exception) {
        }
    }
    return false
}
