/*
 * Dagger factory that yields LanguageFirebaseConfigService objects. create() returns a single
 * shared factory held in InstanceHolder, and both get() and provideLanguageFirebaseConfigService()
 * make a new service each time, each with its own defaults map and no remoteConfig yet.
 */
package com.garvira.vpn.proxy.presentation.language.di;

import com.garvira.vpn.proxy.presentation.language.data.services.LanguageFirebaseConfigService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LanguageModule_Companion_ProvideLanguageFirebaseConfigServiceFactory implements Factory<LanguageFirebaseConfigService> {
  @Override
  public LanguageFirebaseConfigService get() {
    return provideLanguageFirebaseConfigService();
  }

  public static LanguageModule_Companion_ProvideLanguageFirebaseConfigServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LanguageFirebaseConfigService provideLanguageFirebaseConfigService() {
    return new LanguageFirebaseConfigService();
  }

  public static final class InstanceHolder {
    static final LanguageModule_Companion_ProvideLanguageFirebaseConfigServiceFactory INSTANCE = new LanguageModule_Companion_ProvideLanguageFirebaseConfigServiceFactory();

    /**
     * The holder cannot be instantiated, and its class initialization is what builds the shared
     * factory, once.
     */
    private InstanceHolder() {
    }
  }
}
