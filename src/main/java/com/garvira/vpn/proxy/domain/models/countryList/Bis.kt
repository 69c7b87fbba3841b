/*
 * Holds the common and official name strings for Bis; both are required.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Bis(
    val common: String,
    val official: String
)
