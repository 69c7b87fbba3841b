/*
 * Bundles account, session and reward data into one immutable record that nests AwardPointsVars,
 * DailyCheckInPoints and a list of ActiveSession values.
 */
package com.garvira.vpn.proxy.core.network.models.userRegistration

/**
 * The property AwardPointsVars has the same name as its type.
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
