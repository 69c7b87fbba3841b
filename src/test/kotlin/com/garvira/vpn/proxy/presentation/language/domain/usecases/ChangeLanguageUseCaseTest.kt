package com.garvira.vpn.proxy.presentation.language.domain.usecases

import android.content.Context
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import com.garvira.vpn.proxy.presentation.language.data.dataSources.LanguageLocalDataSource
import com.garvira.vpn.proxy.presentation.language.data.repositories.LanguageRepositoryImpl
import com.yariksoffice.lingver.Lingver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ChangeLanguageUseCaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val startLocale = Locale.getDefault()
    private val repository = LanguageRepositoryImpl(LanguageLocalDataSource())

    @After
    fun restoreLocale() = Locale.setDefault(startLocale)

    @Test
    fun aChosenLanguageIsStoredWhereTheAppReadsItAndApplied() {
        Locale.setDefault(Locale.FRENCH)
        Lingver.init(RuntimeEnvironment.getApplication(), Locale.FRENCH)
        // Before any choice the current language is the one every screen applies.
        assertEquals("fr", GetCurrentLanguageUseCase(repository).repository.getCurrentLanguage(context))

        ChangeLanguageUseCase(repository)(context, "de")

        assertEquals("de", GetCurrentLanguageUseCase(repository).repository.getCurrentLanguage(context))
        // App applies TurboVPN/language at start; each screen applies AppPreferences' language.
        assertEquals("de", context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).getString("language", null))
        assertEquals("de", AppPreferences.getSavedLanguage(context))
        assertEquals("de", context.resources.configuration.locales[0].language)
    }
}
