/*
 * Read-only common and official strings; change them only through copy, which yields a new
 * instance.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Nep(
    val common: String,
    val official: String
)
