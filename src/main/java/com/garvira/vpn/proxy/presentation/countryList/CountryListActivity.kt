package com.garvira.vpn.proxy.presentation.countryList

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CountryListActivity : Hilt_CountryListActivity() {
}
