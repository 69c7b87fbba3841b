/*
 * Immutable pair of non-null common and official strings with generated value equality.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Nfr(
    val common: String,
    val official: String
)
