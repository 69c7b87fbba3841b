package com.garvira.vpn.proxy.presentation.language.data.repositories

import android.content.Context
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.language.data.dataSources.LanguageLocalDataSource
import com.garvira.vpn.proxy.presentation.language.domain.entities.Language
import com.garvira.vpn.proxy.presentation.language.domain.repositories.LanguageRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LanguageRepositoryImpl @Inject constructor(
    private val localDataSource: LanguageLocalDataSource
) : LanguageRepository {

    /**
     * The language chosen on the language screen (TurboVPN/language, which App applies at start);
     * before any choice, the one AppPreferences keeps for every screen.
     */
    override fun getCurrentLanguage(context: Context): String =
        context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).getString("language", null)
            ?: AppPreferences.getSavedLanguage(context)

    /**
     * The languages AppPreferences.getSavedLanguage supports, each under its own name.
     */
    override fun getAvailableLanguages(): ArrayList<Language> = arrayListOf(
        Language("en", "English"),
        Language("ar", "العربية"),
        Language("de", "Deutsch"),
        Language("hi", "हिन्दी"),
        Language("in", "Bahasa Indonesia"),
        Language("it", "Italiano"),
        Language("ms", "Bahasa Melayu"),
        Language("ru", "Русский"),
        Language("sv", "Svenska"),
        Language("da", "Dansk"),
        Language("nl", "Nederlands"),
        Language("tr", "Türkçe"),
        Language("ko", "한국어"),
        Language("pt", "Português"),
        Language("fr", "Français")
    )

    // The shown flag and the choice live in SharedPreferences, which need a Context: the view
    // model and ChangeLanguageUseCase write them; this repository keeps nothing of its own.
    override fun markLanguageShown() = Unit

    override fun clearLanguageSelection() = Unit
}
