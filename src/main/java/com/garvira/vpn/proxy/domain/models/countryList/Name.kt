/*
 * Immutable record that pairs the common and official strings with a NativeName value; equality
 * and copy cover all three fields.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Name(
    val common: String,
    val nativeName: NativeName,
    val official: String
)
