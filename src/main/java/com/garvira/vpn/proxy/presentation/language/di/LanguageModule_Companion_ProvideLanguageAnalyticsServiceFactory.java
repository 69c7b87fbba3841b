/*
 * Dagger factory that produces LanguageAnalyticsService through the module companion's provider
 * method. create() always returns the one factory kept in InstanceHolder. get() and
 * provideLanguageAnalyticsService() construct a new service on each call.
 */
package com.garvira.vpn.proxy.presentation.language.di;

import com.garvira.vpn.proxy.presentation.language.domain.services.LanguageAnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LanguageModule_Companion_ProvideLanguageAnalyticsServiceFactory implements Factory<LanguageAnalyticsService> {
  @Override
  public LanguageAnalyticsService get() {
    return provideLanguageAnalyticsService();
  }

  public static LanguageModule_Companion_ProvideLanguageAnalyticsServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LanguageAnalyticsService provideLanguageAnalyticsService() {
    return new LanguageAnalyticsService();
  }

  public static final class InstanceHolder {
    static final LanguageModule_Companion_ProvideLanguageAnalyticsServiceFactory INSTANCE = new LanguageModule_Companion_ProvideLanguageAnalyticsServiceFactory();

    /**
     * The private constructor keeps the holder from being instantiated, so it exists only to
     * create the shared factory when the class is first initialized.
     */
    private InstanceHolder() {
    }
  }
}
