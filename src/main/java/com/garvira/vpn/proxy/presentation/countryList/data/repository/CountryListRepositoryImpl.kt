/*
 * Binds CountryListRepository for Hilt injection and receives the local data source through its
 * constructor; the class body is empty.
 */
package com.garvira.vpn.proxy.presentation.countryList.data.repository

import com.garvira.vpn.proxy.presentation.countryList.data.datasource.CountryListLocalDataSource
import com.garvira.vpn.proxy.presentation.countryList.domain.repository.CountryListRepository

import javax.inject.Inject

class CountryListRepositoryImpl
@Inject
constructor(
    private val localDataSource: CountryListLocalDataSource,
) : CountryListRepository
