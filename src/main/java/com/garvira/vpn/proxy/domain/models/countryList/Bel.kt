/*
 * Bel instances compare equal when common and official both match.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Bel(
    val common: String,
    val official: String
)
