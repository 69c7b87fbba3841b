/*
 * Holds the common and official name strings for Aze; both are required.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Aze(
    val common: String,
    val official: String
)
