/*
 * Ben stores a common and an official name, neither nullable.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Ben(
    val common: String,
    val official: String
)
