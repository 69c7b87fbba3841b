/*
 * Tries each InternetValidator host in order under a 1.5-second timeout, returning true at the
 * first success and swallowing exceptions.
 */
package com.garvira.vpn.proxy.appLevel.utils

import kotlinx.coroutines.withTimeout

internal suspend fun testHttpConnectionFast(): Boolean {
    val hosts = InternetValidator.hosts
    for (url in hosts) {
        try {
            val result = withTimeout(1500) { fastHttpCheck(url) }
            if (result) return true
        } catch (_: Exception) {}
    }
    return false
}
