/*
 * Holds one pair of name strings, a common form and an official form.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Vie(
    val common: String,
    val official: String
)
