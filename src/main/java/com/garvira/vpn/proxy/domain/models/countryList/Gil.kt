/*
 * Holds a common and an official string; both must be non-null.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Gil(
    val common: String,
    val official: String
)
