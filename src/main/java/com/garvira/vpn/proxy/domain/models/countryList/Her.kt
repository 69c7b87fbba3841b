package com.garvira.vpn.proxy.domain.models.countryList

/**
 * Pairs common and official strings; both are required at construction.
 */
data class Her(
    val common: String,
    val official: String
)
