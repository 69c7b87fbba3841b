/*
 * Groups the point-award settings; every value is a String, so each amount or delay must be parsed
 * before any arithmetic.
 */
package com.garvira.vpn.proxy.domain.models.userRegistration

data class AwardPointsVars(
    val connectionTime: String,
    val deductPointPerConnection: String,
    val delayForPoints: String,
    val initialReward: String,
    val registerReward: String,
    val tapToGetPointsReward: String,
    val watchVideoReward: String
)
