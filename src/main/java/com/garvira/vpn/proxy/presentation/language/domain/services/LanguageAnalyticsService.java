package com.garvira.vpn.proxy.presentation.language.domain.services;

import android.content.Context;

import com.garvira.vpn.proxy.appLevel.extensions.ContextKt;

import javax.inject.Singleton;

/**
 * The companion provider factory constructs it; the language screen logs its events through it.
 */
@Singleton
public final class LanguageAnalyticsService {
    public void logEvent(Context context, String name, String message) {
        ContextKt.logFirebase(context, name, message);
    }
}
