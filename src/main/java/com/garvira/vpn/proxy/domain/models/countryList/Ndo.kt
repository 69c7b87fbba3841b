/*
 * Immutable holder of common and official strings, compared by value rather than identity.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Ndo(
    val common: String,
    val official: String
)
