/*
 * Holds alt, png and svg strings, all non-null, compared by value.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Flags(
    val alt: String,
    val png: String,
    val svg: String
)
