/*
 * Holds a common and an official string, compared field by field.
 */
package com.garvira.vpn.proxy.domain.models.countryList

data class Glv(
    val common: String,
    val official: String
)
