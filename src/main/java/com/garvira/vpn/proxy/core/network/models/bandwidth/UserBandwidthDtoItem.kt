/*
 * Holds one usage record: byte counts as Long, bandwidth figures as Double, and timestamps as
 * unparsed strings.
 */
package com.garvira.vpn.proxy.core.network.models.bandwidth

/**
 * No property has a default or is nullable, so every value must be supplied.
 */
data class UserBandwidthDtoItem(
    val bytes_received: Long,
    val bytes_sent: Long,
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
