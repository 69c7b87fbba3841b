/*
 * Holds the country list for the server suggestion dialog as LiveData, filled once when the view
 * model is created.
 */
package com.garvira.vpn.proxy.presentation.dialog.serversSuggestions

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garvira.vpn.proxy.domain.models.getAllCounties
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.models.ServersSuggestionModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class ServerSuggestionViewModel
@Inject constructor(
    application: Application
    ) : ViewModel() {

    val countries = MutableLiveData<List<ServersSuggestionModel>>()

    init {
        getAllCounties().toString()
        // Setting value directly needs the main thread. Observers that attach later still receive
        // this list as the latest value.
        countries.value = getAllCounties()
    }
}
