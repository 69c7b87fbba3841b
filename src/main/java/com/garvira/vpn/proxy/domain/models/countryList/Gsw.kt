/*
 * Holds common and official strings; two instances are equal when both match.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Gsw(
    val common: String,
    val official: String
)
