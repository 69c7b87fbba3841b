/*
 * Takes CountryListRepository by Hilt constructor injection within ViewModel scope; the class is
 * empty, so nothing is called on it.
 */
package com.garvira.vpn.proxy.presentation.countryList.domain.usecases

import com.garvira.vpn.proxy.presentation.countryList.domain.repository.CountryListRepository

import dagger.hilt.android.scopes.ViewModelScoped

import javax.inject.Inject

@ViewModelScoped
class ShowPremiumDialogUseCase @Inject constructor(
    private val repository: CountryListRepository
)
