/*
 * Groups one String value for each day, day_1 through day_7, in a single immutable record.
 */
package com.garvira.vpn.proxy.core.network.models.userRegistration

data class DailyCheckInPoints(
    val day_1: String,
    val day_2: String,
    val day_3: String,
    val day_4: String,
    val day_5: String,
    val day_6: String,
    val day_7: String
)
