package com.garvira.vpn.proxy.presentation.countryList.domain.usecases

import android.app.Application

import com.garvira.vpn.proxy.data.ExpandableListDataItems
import com.garvira.vpn.proxy.presentation.countryList.models.CountryListFragmentModel

import dagger.hilt.android.scopes.ViewModelScoped

import javax.inject.Inject

/**
 * One instance per ViewModel scope. It takes the Application, not the repository.
 */
@ViewModelScoped
class GetCountryListUseCase @Inject constructor(private val application: Application) {

    /**
     * The three pager pages, in order: every server, then the "Streaming" and the "Gaming" ones,
     * each grouped by country from the stored server list.
     */
    fun execute(): ArrayList<CountryListFragmentModel> =
        arrayListOf("Location", "Streaming", "Gaming").mapTo(ArrayList()) { filterKey ->
            CountryListFragmentModel(filterKey, ExpandableListDataItems.groupServers(filterKey, application))
        }
}
