package com.garvira.vpn.proxy.core.network.models.bandwidth

/**
 * Byte counts are Int, so totals above 2,147,483,647 cannot be held here.
 */
data class UserBandwidthDtoItem(
    val bytes_received: Int,
    val bytes_sent: Int,
    val common_name: String,
    val connected_server_ip: String,
    val created_at: String,
    val download_bandwidth: Double,
    val id: Int,
    val real_address: String,
    val total_bandwidth: Double,
    val updated_at: String,
    val upload_bandwidth: Double,
    val user: Int,
    val virtual_address: String
)
