/*
 * Immutable value of common and official strings, equal only when both strings match.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Ndc(
    val common: String,
    val official: String
)
