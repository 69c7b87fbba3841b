/*
 * Outcome of resolving a server pool: a success with server ids, an error message, or a fallback
 * capped at maxServers.
 */
package com.garvira.vpn.proxy.presentation.serversPerformance.domain.models

sealed class ServerPoolResult {
    data class Success(
        val serverIds: List<String>,
        val poolSize: Int,
        val poolType: String,
        val description: String,
    ) : ServerPoolResult()

    data class Error(val message: String) : ServerPoolResult()

    data class Fallback(val maxServers: Int, val reason: String) : ServerPoolResult()
}
