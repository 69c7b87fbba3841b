/*
 * Language contract the use cases call: read the current language, list the available languages,
 * mark the screen shown, and clear the selection.
 */
package com.garvira.vpn.proxy.presentation.language.domain.repositories;

import android.content.Context;

import com.garvira.vpn.proxy.presentation.language.domain.entities.Language;

import java.util.ArrayList;

import kotlin.Unit;

public interface LanguageRepository {

    String getCurrentLanguage(Context context);
    
    ArrayList<Language> getAvailableLanguages();
    
    Unit markLanguageShown();
    
    Unit clearLanguageSelection();
}
