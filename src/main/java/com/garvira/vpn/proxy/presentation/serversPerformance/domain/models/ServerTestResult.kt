/*
 * Result of testing one server on one port and protocol, combining ping and port checks, static
 * and estimated load, status and nested performance and network metrics.
 */
package com.garvira.vpn.proxy.presentation.serversPerformance.domain.models

/**
 * timestamp defaults to wall-clock milliseconds at construction, and copy() keeps the old value
 * unless a new one is passed.
 */
data class ServerTestResult(
    val serverName: String,
    val host: String,
    val location: String,
    val port: Int,
    val protocol: Protocol,
    val pingSuccess: Boolean,
    val portOpen: Boolean,
    val staticLoad: Double,
    val estimatedLoad: Double,
    val currentLoad: Double,
    val loadConfidence: Confidence,
    val avgResponseTime: Double?,
    val loadStatus: LoadStatus,
    val status: ServerStatus,
    val premium: Boolean,
    val performanceMetrics: PerformanceMetrics,
    val networkMetrics: NetworkMetrics,
    val timestamp: Long = System.currentTimeMillis(),
)
