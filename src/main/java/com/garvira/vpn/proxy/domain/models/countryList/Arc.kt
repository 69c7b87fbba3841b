/*
 * Arc instances are equal only when both name strings match.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Arc(
    val common: String,
    val official: String
)
