/*
 * Holds seven check-in point values, one String per day from day_1 to day_7.
 */
package com.garvira.vpn.proxy.domain.models.userRegistration

data class DailyCheckInPoints(
    val day_1: String,
    val day_2: String,
    val day_3: String,
    val day_4: String,
    val day_5: String,
    val day_6: String,
    val day_7: String
)
