/*
 * Dagger factory for LanguageNavigationService. create() returns the one shared factory from
 * InstanceHolder, while get() and provideLanguageNavigationService() each construct a new,
 * memberless service.
 */
package com.garvira.vpn.proxy.presentation.language.di;

import com.garvira.vpn.proxy.presentation.language.domain.services.LanguageNavigationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LanguageModule_Companion_ProvideLanguageNavigationServiceFactory implements Factory<LanguageNavigationService> {
  @Override
  public LanguageNavigationService get() {
    return provideLanguageNavigationService();
  }

  public static LanguageModule_Companion_ProvideLanguageNavigationServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LanguageNavigationService provideLanguageNavigationService() {
    return new LanguageNavigationService();
  }

  public static final class InstanceHolder {
    static final LanguageModule_Companion_ProvideLanguageNavigationServiceFactory INSTANCE = new LanguageModule_Companion_ProvideLanguageNavigationServiceFactory();

    /**
     * The private constructor blocks instances of the holder, so it exists only to create the
     * shared factory when the class first loads.
     */
    private InstanceHolder() {
    }
  }
}
