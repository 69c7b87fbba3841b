package com.garvira.vpn.proxy.presentation.language.domain.usecases

import android.content.Context
import androidx.core.content.edit
import com.garvira.vpn.proxy.presentation.language.domain.repositories.LanguageRepository
import com.yariksoffice.lingver.Lingver
import java.util.Locale
import javax.inject.Inject

class ChangeLanguageUseCase @Inject constructor(
    private val repository: LanguageRepository
) {
    /**
     * Stores the language code where App reads it at start (TurboVPN/language) and where every
     * screen's AppPreferences.applySavedLanguage reads it (settings/My_Lang), then applies it.
     */
    operator fun invoke(context: Context, language: String) {
        context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE).edit { putString("language", language) }
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit { putString("My_Lang", language) }
        Lingver.getInstance().setLocale(context, Locale(language))
    }
}
