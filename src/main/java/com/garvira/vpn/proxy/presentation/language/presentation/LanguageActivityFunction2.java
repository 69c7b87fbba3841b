/*
 * Kotlin two-argument callback shared by screens and selected by kind. Kinds 0 and 1 cast the
 * stored activity to LanguageActivity and forward two Strings to its language-selected handlers;
 * any other kind casts it to IntroActivity and posts the second Boolean to its view model's
 * flagState. Because the field is only typed AppCompatActivity, a kind paired with the wrong
 * activity type fails with a ClassCastException.
 */
package com.garvira.vpn.proxy.presentation.language.presentation;

import androidx.appcompat.app.AppCompatActivity;

import com.garvira.vpn.proxy.presentation.introScreen.presentation.IntroActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LanguageActivityFunction2 implements Function2 {
    public final int kind;
    public final AppCompatActivity activity;

    public LanguageActivityFunction2(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                String str = (String) obj;
                String str2 = (String) obj2;
                return LanguageActivity.onLanguageSelected((LanguageActivity) activity, str, str2);
            case 1:
                String str3 = (String) obj;
                String str4 = (String) obj2;
                return LanguageActivity.onRecyclerLanguageSelected((LanguageActivity) activity, str3, str4);
            default:
                ((Boolean) obj).booleanValue();
                Boolean value = (Boolean) obj2;
                value.booleanValue();
                ((IntroActivity) activity).getViewModel().flagState.postValue(value);
                return Unit.INSTANCE;
        }
    }
}
