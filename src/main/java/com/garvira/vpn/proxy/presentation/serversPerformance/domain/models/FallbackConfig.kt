/*
 * Holds the fallback settings from the pools JSON, which Gson maps by the snake_case keys given in
 * each SerializedName annotation.
 */
package com.garvira.vpn.proxy.presentation.serversPerformance.domain.models

import com.google.gson.annotations.SerializedName

data class FallbackConfig(
    @SerializedName("description")
    val description: String,

    @SerializedName("use_all_free_servers")
    val useAllFreeServers: Boolean,

    @SerializedName("max_servers_to_test")
    val maxServersToTest: Int,

    @SerializedName("selection_strategy")
    val selectionStrategy: String,
)
