/*
 * Bar pairs a non-null common name with an official name.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Bar(
    val common: String,
    val official: String
)
