/*
 * Holds seven reward and point settings, all typed as String, so any numeric use needs a
 * conversion first.
 */
package com.garvira.vpn.proxy.core.network.models.userRegistration

data class AwardPointsVars(
    val connectionTime: String,
    val deductPointPerConnection: String,
    val delayForPoints: String,
    val initialReward: String,
    val registerReward: String,
    val tapToGetPointsReward: String,
    val watchVideoReward: String
)
