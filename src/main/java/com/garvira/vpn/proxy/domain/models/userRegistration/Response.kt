/*
 * Holds the user record inside a registration reply: identity, credentials, session limits, pro
 * and expiry status, and ad and point settings.
 */
package com.garvira.vpn.proxy.domain.models.userRegistration

/**
 * No field is nullable or has a default, so each one must be given.
 */
data class Response(
    val AwardPointsVars: AwardPointsVars,
    val UUID: String,
    val activeSessions: List<ActiveSession>,
    val dailyCheckInPoints: DailyCheckInPoints,
    val enable: Boolean,
    val expiry_date: Int,
    val is_expired: Boolean,
    val is_pro: Boolean,
    val loggedInSessions: Int,
    val newUser: Boolean,
    val password: String,
    val pinDuration: String,
    val serverTime: Int,
    val showAds: Boolean,
    val token: String,
    val totalSessionsAllowed: Int,
    val trialDays: String,
    val username: String
)
