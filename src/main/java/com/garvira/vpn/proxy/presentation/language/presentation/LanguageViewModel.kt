/*
 * Backs the language screen. It loads the language list when created, reads the current language
 * on request, keeps the user's pick, saves it and marks the screen as shown. Results reach the UI
 * through LiveData, and any exception in this work is caught and turned into errorMessage text. It
 * also picks which activity opens next, depending on whether the screen was reached from splash or
 * from Settings.
 */
package com.garvira.vpn.proxy.presentation.language.presentation

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.appLevel.utils.enums.CurrentProScreen
import com.garvira.vpn.proxy.presentation.introScreen.presentation.IntroActivity
import com.garvira.vpn.proxy.presentation.language.domain.entities.Language as LanguageEntity
import com.garvira.vpn.proxy.presentation.language.domain.services.LanguageAnalyticsService
import com.garvira.vpn.proxy.presentation.language.domain.services.LanguageNavigationService
import com.garvira.vpn.proxy.presentation.language.domain.usecases.ChangeLanguageUseCase
import com.garvira.vpn.proxy.presentation.language.domain.usecases.GetAvailableLanguagesUseCase
import com.garvira.vpn.proxy.presentation.language.domain.usecases.GetCurrentLanguageUseCase
import com.garvira.vpn.proxy.presentation.language.domain.usecases.SetLanguageShownUseCase
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourThreeActivity
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourTwoActivity
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class LanguageViewModel @Inject constructor(
    private val getAvailableLanguagesUseCase: GetAvailableLanguagesUseCase,
    private val getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val changeLanguageUseCase: ChangeLanguageUseCase,
    private val setLanguageShownUseCase: SetLanguageShownUseCase,
    val analyticsService: LanguageAnalyticsService,
    private val navigationService: LanguageNavigationService
) : ViewModel() {

    private val _languages = MutableLiveData<List<LanguageEntity>>()
    /**
     * The UI reads through this read-only view. Only this class writes through the mutable backing
     * field, and the same holds for the other pairs below.
     */
    val languages: LiveData<List<LanguageEntity>> = _languages

    private val _currentLanguage = MutableLiveData<String>()
    val currentLanguage: LiveData<String> = _currentLanguage

    // The code of the language picked in the list, saved when the user presses save
    private val _saveStatus = MutableLiveData<String>()
    val saveStatus: LiveData<String> = _saveStatus

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    init {
        // Runs in viewModelScope, so the load is cancelled if the ViewModel is cleared. The value
        // is set on the main thread.
        viewModelScope.launch {
            try {
                // Goes straight to the use case's repository rather than invoking the use case
                // itself.
                val languagesList = getAvailableLanguagesUseCase.repository.getAvailableLanguages()
                _languages.value = languagesList
            } catch (e: Exception) {
                // On failure _languages is never set, so observers of languages receive nothing,
                // only this message.
                _errorMessage.value = "Failed to load languages: ${e.message}"
            }
        }
    }

    fun getCurrentLanguage(context: Context) {
        viewModelScope.launch {
            try {
                val language = getCurrentLanguageUseCase.repository.getCurrentLanguage(context)
                // Stays unset until this method is called, because it needs a Context that the
                // init block does not have.
                _currentLanguage.value = language
            } catch (e: Exception) {
                _errorMessage.value = "Failed to get current language: ${e.message}"
                // Fall back to the language stored in preferences
                _currentLanguage.value = AppPreferences.getSavedLanguage(context)
            }
        }
    }

    fun onLanguageSelected(languageCode: String, languageName: String) {
        // Only the code is kept. Each call replaces the earlier pick.
        _saveStatus.value = languageCode
    }

    fun applySavedLanguage(context: Context) = AppPreferences.applySavedLanguage(context)

    /**
     * Opened from Settings, the screen goes home. From the first start it goes on as the splash
     * would: onboarding if Remote Config asks for it and it has not been shown, then the paywall
     * for a user who is not premium when Remote Config asks for it or the first run is complete,
     * else home.
     */
    fun determineDestinationScreen(
        context: Context,
        isComingFromSplash: Boolean,
        activityIntent: String,
        shouldShowOnboarding: Boolean,
        shouldShowIAP: Boolean
    ): Class<*> = when {
        !isComingFromSplash -> MainActivity::class.java
        // Conditions are checked in order and the first match wins. The onboarding flag is read
        // from the "TurboVPN" preferences, and a missing key counts as false. For example, from
        // splash with shouldShowOnboarding false, shouldShowIAP false, isFirstRunComplete true, a
        // user who is not premium and variant BROWN, the result is SubscriptionFlavourTwoActivity.
        shouldShowOnboarding && !context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)
            .getBoolean("is_onboarding_shown", false) -> IntroActivity::class.java
        (shouldShowIAP || Constants.isFirstRunComplete) && !AppPreferences.isPremium(context) ->
            when (Constants.proScreenVariant) {
                // Compares the stored variant string against enum names. Any other value falls to
                // the third flavour.
                CurrentProScreen.PRO_SCREEN_DEFAULT.name -> SubscriptionActivity::class.java
                CurrentProScreen.PRO_SCREEN_BROWN.name -> SubscriptionFlavourTwoActivity::class.java
                else -> SubscriptionFlavourThreeActivity::class.java
            }
        else -> MainActivity::class.java
    }

    fun saveLanguage(context: Context, language: String) {
        viewModelScope.launch {
            try {
                // The selected event is logged only if this call returns without throwing.
                changeLanguageUseCase(context, language)
                // The event name gets the "fo_" prefix only when the paywall is enabled.
                if (Constants.isPaywallEnabled) {
                    context.logFirebase(
                        "fo_language_selected",
                        "Event is Triggered when user selected language"
                    )
                } else {
                    context.logFirebase(
                        "language_selected",
                        "Event is Triggered when user selected language"
                    )
                }
            } catch (e: Exception) {
                // On failure the error is posted first, then the "not selected" event is logged
                // with the same prefix rule.
                _errorMessage.value = "Failed to change language: ${e.message}"
                if (Constants.isPaywallEnabled) {
                    context.logFirebase(
                        "fo_language_not_selected",
                        "Event is Triggered when user not selected language"
                    )
                } else {
                    context.logFirebase(
                        "language_not_selected",
                        "Event is Triggered when user not selected language"
                    )
                }
            }
        }
    }

    fun setLanguageShown(context: Context) {
        viewModelScope.launch {
            try {
                // Writes the flag to the same "TurboVPN" file that holds the onboarding flag.
                // apply() saves in the background.
                context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("is_language_shown", true)
                    .apply()
                // Runs after the preference write. If it throws, the flag above stays set and only
                // the error is posted.
                setLanguageShownUseCase.repository.markLanguageShown()
            } catch (e: Exception) {
                _errorMessage.value = "Failed to set language shown: ${e.message}"
            }
        }
    }
}
