package com.garvira.vpn.proxy.appLevel.utils

import kotlinx.coroutines.withTimeout

internal suspend fun testSocketConnectionFast(): Boolean {
    // Port 53 is DNS; a bare TCP connect shows reachability without sending a query.
    val endpoints = listOf("8.8.8.8" to 53, "1.1.1.1" to 53)
    for ((host, port) in endpoints) {
        try {
            val result = withTimeout(2000) { fastSocketCheck(host, port) }
            if (result) return true
        } catch (_: Exception) {}
    }
    return false
}
