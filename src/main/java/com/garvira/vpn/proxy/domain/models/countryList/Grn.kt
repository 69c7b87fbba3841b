/*
 * Pairs a common and an official string; neither field accepts null.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Grn(
    val common: String,
    val official: String
)
