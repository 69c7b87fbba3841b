/*
 * Immutable pair of common and official strings; data class equality compares both fields.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Nau(
    val common: String,
    val official: String
)
