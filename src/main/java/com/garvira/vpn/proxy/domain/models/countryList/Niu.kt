/*
 * Holds common and official strings; the generated toString prints both, and copy can replace
 * either.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Niu(
    val common: String,
    val official: String
)
