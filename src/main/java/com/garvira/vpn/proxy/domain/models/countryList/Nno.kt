/*
 * Immutable common and official strings; both are required at construction, with no defaults.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Nno(
    val common: String,
    val official: String
)
