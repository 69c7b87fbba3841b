/*
 * Keeps the country entries for the country-list screen in a LiveData and refills it from
 * GetCountryListUseCase on request. The list is filled only when loadCountryList is called, so
 * until then the LiveData holds no value. Screens observe countryListLiveData, which is the same
 * object as the private countryList, so a value set through either one reaches every observer.
 */
package com.garvira.vpn.proxy.presentation.countryList

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garvira.vpn.proxy.presentation.countryList.domain.repository.CountryListRepository
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.CheckInternetConnectionUseCase
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.CountryListAdUseCase
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.GetCountryListUseCase
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.HandleAnalyticsUseCase
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.HandleNotificationPermissionUseCase
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.HandleServerSuggestionUseCase
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.SelectServerUseCase
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.ShowPremiumDialogUseCase
import com.garvira.vpn.proxy.presentation.countryList.models.CountryListFragmentModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt supplies every constructor argument, and only the list use case and the repository are kept
 * as properties.
 */
@HiltViewModel
class CountryListViewModel @Inject constructor(
    application: Application,
    countryListAdUseCase: CountryListAdUseCase,
    getCountryListUseCase: GetCountryListUseCase,
    selectServerUseCase: SelectServerUseCase,
    checkInternetConnectionUseCase: CheckInternetConnectionUseCase,
    showPremiumDialogUseCase: ShowPremiumDialogUseCase,
    handleServerSuggestionUseCase: HandleServerSuggestionUseCase,
    handleNotificationPermissionUseCase: HandleNotificationPermissionUseCase,
    handleAnalyticsUseCase: HandleAnalyticsUseCase,
    repository: CountryListRepository
) : ViewModel() {


    private val countryList: MutableLiveData<List<CountryListFragmentModel>>
    val getCountryListUseCase: GetCountryListUseCase = getCountryListUseCase
    val countryListRepository: CountryListRepository = repository

    init {
        countryList = MutableLiveData()
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this line must
     * stay below the init block that assigns countryList; placed above it, the code would not
     * compile.
     */
    val countryListLiveData: MutableLiveData<List<CountryListFragmentModel>> = countryList

    fun loadCountryList() {
        // setValue must run on the main thread; each call replaces the whole list with the use
        // case's result and notifies active observers.
        countryList.setValue(getCountryListUseCase.execute())
    }


}
