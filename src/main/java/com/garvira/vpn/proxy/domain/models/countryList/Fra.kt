/*
 * Pairs a common and an official string; equality checks both fields.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Fra(
    val common: String,
    val official: String
)
