/*
 * Holds one session entry with its token id, last-use times and current flag.
 */
package com.garvira.vpn.proxy.domain.models.userRegistration

data class ActiveSession(
    val _last_used_at: String,
    val currentSession: Boolean,
    val details: Any,
    val last_used_at: String,
    val tokenId: Int
)
