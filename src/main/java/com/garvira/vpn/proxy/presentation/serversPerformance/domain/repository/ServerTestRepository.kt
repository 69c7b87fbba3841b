package com.garvira.vpn.proxy.presentation.serversPerformance.domain.repository

import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.NetworkMetrics
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.models.PerformanceMetrics

/**
 * These are coroutine-style signatures: each method suspends until its network probe ends. The
 * names are the ones the use cases call; what each returns is what they read from it.
 */
interface ServerTestRepository {
    suspend fun runTcpTest(port: Int, numSyn: Int, host: String): Boolean

    suspend fun testTcpPort(host: String, port: Int): PerformanceMetrics

    suspend fun runUdpTest(port: Int, numSyn: Int, host: String): Boolean

    suspend fun testUdpPort(host: String, port: Int): Boolean

    suspend fun pingHost(host: String): NetworkMetrics
}
