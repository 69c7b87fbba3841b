package com.garvira.vpn.proxy.presentation.serversPerformance.domain.models

/**
 * Nothing here checks that packetsLost stays within packetsSent or that packetLossRate agrees with
 * them. Whoever builds this must keep them consistent.
 */
data class PerformanceMetrics(
    val estimatedLoad: Double,
    val confidence: Confidence,
    val avgResponse: Double?, // Average response time
    val responseStd: Double, // Standard deviation of response times
    val successRate: Double,
    val samples: Int, // Number of samples used for estimation
    val packetsSent: Int, // Total packets sent
    val packetsLost: Int, // Total packets lost
    val packetLossRate: Double // calculated packet loss rate
)
