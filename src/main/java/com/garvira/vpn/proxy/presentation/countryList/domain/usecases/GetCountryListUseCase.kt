package com.garvira.vpn.proxy.presentation.countryList.domain.usecases

import android.app.Application

import dagger.hilt.android.scopes.ViewModelScoped

import javax.inject.Inject

/**
 * One instance per ViewModel scope. It takes the Application, not the repository.
 */
@ViewModelScoped
class GetCountryListUseCase @Inject constructor(private val application: Application)
