package com.garvira.vpn.proxy.presentation.countryList

import android.app.Application
import android.content.Context
import com.garvira.vpn.proxy.di.ModuleForNetwork
import com.garvira.vpn.proxy.domain.models.GroupModel
import com.garvira.vpn.proxy.domain.models.ServerModel
import com.garvira.vpn.proxy.domain.models.UserRegistrationRequestModel
import com.garvira.vpn.proxy.presentation.countryList.data.datasource.CountryListLocalDataSource
import com.garvira.vpn.proxy.presentation.countryList.data.repository.CountryListRepositoryImpl
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.CheckInternetConnectionUseCase
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.CountryListAdUseCase
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.GetCountryListUseCase
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.HandleAnalyticsUseCase
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.HandleNotificationPermissionUseCase
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.HandleServerSuggestionUseCase
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.SelectServerUseCase
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.ShowPremiumDialogUseCase
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import localservers.LocalServers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountryListViewModelTest {

    @Test
    fun thePagesGroupTheStoredServerListByCountryWithPremiumCountriesFirst() {
        val app = RuntimeEnvironment.getApplication()
        val servers = LocalServers.start(0)
        try {
            servers.settings().forEach { (key, url) -> System.setProperty(key, url) }
            val serverList = runBlocking {
                val guestApi = ModuleForNetwork.provideApiServiceWithoutAuth(ModuleForNetwork.provideRetrofitWithoutAuth())
                val token = guestApi.doUserRegistration(UserRegistrationRequestModel("device-1", "android"))!!.response.token
                app.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).edit().putString("barrier_token", token).commit()
                ModuleForNetwork.provideApiServiceWithAuth(ModuleForNetwork.provideRetrofitWithAuth(app)).getServerList()!!
            }
            // Where the splash screen stores the list it fetched.
            File(app.getExternalFilesDir(null), "server.json").writeText(Gson().toJson(serverList))
        } finally {
            servers.stop()
            servers.settings().keys.forEach { System.clearProperty(it) }
        }
        val repository = CountryListRepositoryImpl(CountryListLocalDataSource(app))
        val viewModel = CountryListViewModel(app, CountryListAdUseCase(repository), GetCountryListUseCase(app),
            SelectServerUseCase(repository), CheckInternetConnectionUseCase(repository), ShowPremiumDialogUseCase(repository),
            HandleServerSuggestionUseCase(), HandleNotificationPermissionUseCase(), HandleAnalyticsUseCase(), repository)

        viewModel.loadCountryList()

        val pages = viewModel.countryListLiveData.value!!
        assertEquals(listOf("Location", "Streaming", "Gaming"), pages.map { it.title })
        @Suppress("UNCHECKED_CAST")
        val countries = pages.map { it.expendableListData as Map<GroupModel, List<ServerModel>> }
        assertEquals(listOf("Germany", "Japan", "United States", "Singapore", "United Kingdom"), countries[0].keys.map { it.Name })
        assertEquals(listOf("Berlin", "Frankfurt"), countries[0].values.first().map { it.Name })
        assertEquals(listOf("United States", "United Kingdom"), countries[1].keys.map { it.Name })
        assertEquals(listOf("Los Angeles"), countries[1].values.first().map { it.Name })
        assertEquals(listOf("Germany", "Singapore"), countries[2].keys.map { it.Name })
    }
}
