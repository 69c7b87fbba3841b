/*
 * Kotlin three-argument callback that stores the first two Booleans on LanguageActivity as
 * shouldShowOnboarding and shouldShowIAP. Each argument must be a non-null Boolean, or unboxing
 * and the cast throw.
 */
package com.garvira.vpn.proxy.presentation.language.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class LanguageFlagsUpdater implements Function3 {
    public final LanguageActivity activity;

    public LanguageFlagsUpdater(LanguageActivity languageActivity) {
        this.activity = languageActivity;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        boolean booleanValue2 = ((Boolean) obj2).booleanValue();
        ((Boolean) obj3).getClass();
        // Both flags are written in order with no synchronization, so readers on other threads may
        // briefly see one updated and not the other.
        this.activity.shouldShowOnboarding = booleanValue;
        this.activity.shouldShowIAP = booleanValue2;
        return Unit.INSTANCE;
    }
}
