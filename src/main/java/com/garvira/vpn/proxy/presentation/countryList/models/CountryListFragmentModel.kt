/*
 * Pairs a page title with the map the pager adapter casts to grouped servers.
 */
package com.garvira.vpn.proxy.presentation.countryList.models

data class CountryListFragmentModel(
    val title: String,
    val expendableListData: HashMap<*, *>
)
