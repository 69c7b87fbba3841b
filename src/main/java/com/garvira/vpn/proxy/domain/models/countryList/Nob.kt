/*
 * Pairs common and official strings; it can be destructured into component1 and component2 in that
 * order.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Nob(
    val common: String,
    val official: String
)
