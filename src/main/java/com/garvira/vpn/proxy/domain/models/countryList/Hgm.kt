package com.garvira.vpn.proxy.domain.models.countryList

/**
 * Holds a common and an official string, compared by value.
 */
data class Hgm(
    val common: String,
    val official: String
)
