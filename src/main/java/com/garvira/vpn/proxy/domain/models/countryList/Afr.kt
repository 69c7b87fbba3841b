/*
 * Pairs a non-null common name with an official name for Afr.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Afr(
    val common: String,
    val official: String
)
