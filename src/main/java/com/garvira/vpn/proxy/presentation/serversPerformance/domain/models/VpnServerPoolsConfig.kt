/*
 * Top-level Gson model of the pools JSON, with one pool for first-time users, one for regular
 * users and the fallback settings.
 */
package com.garvira.vpn.proxy.presentation.serversPerformance.domain.models

import com.google.gson.annotations.SerializedName

data class VpnServerPoolsConfig(
    @SerializedName("first_user_server_pool")
    val firstUserServerPool: ServerPool,

    @SerializedName("regular_user_server_pool")
    val regularUserServerPool: ServerPool,

    @SerializedName("fallback_config")
    val fallbackConfig: FallbackConfig,
)
