/*
 * Pairs a common and an official string, read-only after construction.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Hat(
    val common: String,
    val official: String
)
