/*
 * Ber carries two required strings: a common and an official name.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Ber(
    val common: String,
    val official: String
)
