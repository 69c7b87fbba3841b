/*
 * Value type of two non-null strings, common and official, compared field by field.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Nld(
    val common: String,
    val official: String
)
