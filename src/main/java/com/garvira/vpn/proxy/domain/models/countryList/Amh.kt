/*
 * Holds the common and official name strings for Amh; both are required.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Amh(
    val common: String,
    val official: String
)
