/*
 * Kotlin one-argument callback into LanguageActivity: kind 0 treats the argument as a List and
 * forwards it as the new language list, any other kind casts it to String and forwards it as the
 * selected language, returning whatever the activity method returns.
 */
package com.garvira.vpn.proxy.presentation.language.presentation;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LanguageActivityFunction1 implements Function1 {
    public final int kind;
    public final LanguageActivity activity;

    public LanguageActivityFunction1(LanguageActivity languageActivity, int kind) {
        this.kind = kind;
        this.activity = languageActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return LanguageActivity.onLanguageListChanged(activity, (List) obj);
            default:
                return LanguageActivity.onSelectedLanguageChanged(activity, (String) obj);
        }
    }
}
