/*
 * Pairs common and official strings; neither may be null, since both types are non-nullable.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Nde(
    val common: String,
    val official: String
)
