/*
 * Pairs common and official strings, with value-based equals, hashCode and copy.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Gle(
    val common: String,
    val official: String
)
