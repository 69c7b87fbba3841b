package com.garvira.vpn.proxy.domain.models.countryList

/**
 * One country of the country list: its flags and its names.
 */
data class CountriesListRemoteDtoItem(
    val flags: Flags,
    val name: Name
)
