/*
 * Describes one server pool as Gson parses it from JSON: a description, a pool size, a selection
 * criterion and up to six separate server lists.
 */
package com.garvira.vpn.proxy.presentation.serversPerformance.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Each list is nullable because Gson leaves a field null when its key is absent, so readers must
 * check servers and servers_a to servers_e one by one.
 */
data class ServerPool(
    @SerializedName("description")
    val description: String,

    @SerializedName("pool_size")
    val poolSize: Int,

    @SerializedName("server_selection_criteria")
    val serverSelectionCriteria: String,

    @SerializedName("servers")
    val servers: List<ServerPoolEntry>?,

    @SerializedName("servers_a")
    val serversA: List<ServerPoolEntry>?,

    @SerializedName("servers_b")
    val serversB: List<ServerPoolEntry>?,

    @SerializedName("servers_c")
    val serversC: List<ServerPoolEntry>?,

    @SerializedName("servers_d")
    val serversD: List<ServerPoolEntry>?,

    @SerializedName("servers_e")
    val serversE: List<ServerPoolEntry>?,
)
