package com.garvira.vpn.proxy.domain.models.countryList

/**
 * Pairs a common and an official string; neither field may be null.
 */
data class Hif(
    val common: String,
    val official: String
)
