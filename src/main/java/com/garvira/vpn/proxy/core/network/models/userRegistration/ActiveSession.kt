/*
 * Immutable record of one session entry; being a data class, it gets generated equality, hashing
 * and copy.
 */
package com.garvira.vpn.proxy.core.network.models.userRegistration

data class ActiveSession(
    val _last_used_at: String,
    val currentSession: Boolean,
    val details: Any,
    val last_used_at: String,
    val tokenId: Int
)
