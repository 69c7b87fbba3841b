package com.garvira.vpn.proxy.domain.models.countryList

/**
 * Holds a common and an official string, with a generated copy method.
 */
data class Heb(
    val common: String,
    val official: String
)
