/*
 * Holds a common and an official string; generated equals, hashCode and copy use both fields.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Nbl(
    val common: String,
    val official: String
)
