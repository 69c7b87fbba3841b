/*
 * Keeps the Hilt-injected application Context for local country-list data; it declares no
 * operations on it.
 */
package com.garvira.vpn.proxy.presentation.countryList.data.datasource

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class CountryListLocalDataSource @Inject constructor(@ApplicationContext private val context: Context) {

    companion object {}
}
