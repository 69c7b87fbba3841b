package com.garvira.vpn.proxy.presentation.serversPerformance.domain.models

/**
 * Only networkHops has a default, so callers must pass dnsResponseTime, even when it is null.
 */
data class NetworkMetrics(
    val networkLoadFactor: Double,
    val dnsResponseTime: Double?, // DNS resolution time
    val networkHops: Int? = null // Number of network hops (if available)
)
