/*
 * Holds the intro screen's state. On creation it loads the page list from the use case's
 * repository into LiveData and sets a loading flag around that load. It also exposes a Boolean
 * stream that other code writes and reads. flagState and eventLiveData are the same object, so a
 * value posted through either one reaches observers of both.
 */
package com.garvira.vpn.proxy.presentation.introScreen.presentation

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase
import com.garvira.vpn.proxy.presentation.introScreen.domain.entities.IntrosScreensDataModel
import com.garvira.vpn.proxy.presentation.introScreen.domain.services.AnalyticsService
import com.garvira.vpn.proxy.presentation.introScreen.domain.services.NavigationService
import com.garvira.vpn.proxy.presentation.introScreen.domain.usecases.ApplyLanguageUseCase
import com.garvira.vpn.proxy.presentation.introScreen.domain.usecases.GetIntroScreenUseCase
import com.garvira.vpn.proxy.presentation.introScreen.domain.usecases.NavigateFromIntroUseCase
import com.garvira.vpn.proxy.presentation.introScreen.domain.usecases.SetOnBoardingShownUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class IntroViewModel @Inject constructor(
    private val getIntroScreensUseCase: GetIntroScreenUseCase,
    navigationService: NavigationService,
    private val analyticsService: AnalyticsService,
    private val applyLanguageUseCase: ApplyLanguageUseCase,
    private val navigateFromIntroUseCase: NavigateFromIntroUseCase,
    private val setOnBoardingShownUseCase: SetOnBoardingShownUseCase
) : ViewModel() {

    /**
     * This is exposed read-only as introDataListLive, and it holds no value until the init load
     * completes.
     */
    private val _introDataList = MutableLiveData<ArrayList<IntrosScreensDataModel>>()
    val introDataListLive: LiveData<ArrayList<IntrosScreensDataModel>> = _introDataList

    private val _loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Remote Config's full-screen IAP flag: the fetch callback posts it as flagState, and leaving
     * the screen reads it as eventLiveData to decide on the paywall.
     */
    private val _eventLiveData = MutableLiveData<Boolean>()
    val eventLiveData: LiveData<Boolean> = _eventLiveData
    @JvmField
    val flagState: MutableLiveData<Boolean> = _eventLiveData

    /**
     * The load runs once per ViewModel instance, so after a configuration change the retained list
     * is kept rather than reloaded.
     */
    init {
        viewModelScope.launch {
            _loadingLiveData.postValue(true)
            try {
                val response = getIntroScreensUseCase.repository.getIntroPages()
                // setValue must run on the main thread. viewModelScope dispatches on
                // Dispatchers.Main.immediate, so the list is set at once, while the postValue
                // calls around it are queued.
                _introDataList.setValue(response)
            } catch (ex: Exception) {
                // Failures are ignored; the loading state is reset below
            } finally {
                _loadingLiveData.postValue(false)
            }
        }
    }

    /**
     * Delegates to the Context extension logFirebase and passes tag and message through unchanged.
     */
    fun logFirebase(context: Context, tag: String, message: String) = context.logFirebase(tag, message)
}
