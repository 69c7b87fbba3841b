package com.garvira.vpn.proxy.appLevel.utils

import kotlinx.coroutines.withTimeout

internal suspend fun testSocketConnectionFast(): Boolean {
    // 8.8.8.8 and 1.1.1.1 on port 53 unless the settings of InternetValidator point elsewhere.
    val endpoints = InternetValidator.socketEndpoints
    for ((host, port) in endpoints) {
        try {
            val result = withTimeout(2000) { fastSocketCheck(host, port) }
            if (result) return true
        } catch (_: Exception) {}
    }
    return false
}
