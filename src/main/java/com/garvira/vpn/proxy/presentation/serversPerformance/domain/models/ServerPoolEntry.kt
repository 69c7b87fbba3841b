/*
 * Gson maps the server_name key of each JSON entry to one pool member.
 */
package com.garvira.vpn.proxy.presentation.serversPerformance.domain.models

import com.google.gson.annotations.SerializedName

data class ServerPoolEntry(
    @SerializedName("server_name")
    val serverName: String,
)
