/*
 * Dagger members injector for LanguageActivity: it holds a provider for
 * LanguageFirebaseConfigService and, on injectMembers, pulls one instance and writes it straight
 * into the activity's firebaseConfigService field. The static helper lets generated components
 * assign that field without building an injector.
 */
package com.garvira.vpn.proxy.presentation.language.presentation;

import com.garvira.vpn.proxy.presentation.language.data.services.LanguageFirebaseConfigService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LanguageActivity_MembersInjector implements MembersInjector<LanguageActivity> {
  /**
   * Asked once per injectMembers call; whether repeat calls get the same service depends on how
   * the provider is scoped.
   */
  private final Provider<LanguageFirebaseConfigService> firebaseConfigServiceProvider;

  public LanguageActivity_MembersInjector(
      Provider<LanguageFirebaseConfigService> firebaseConfigServiceProvider) {
    this.firebaseConfigServiceProvider = firebaseConfigServiceProvider;
  }

  public static MembersInjector<LanguageActivity> create(
      Provider<LanguageFirebaseConfigService> firebaseConfigServiceProvider) {
    return new LanguageActivity_MembersInjector(firebaseConfigServiceProvider);
  }

  @Override
  public void injectMembers(LanguageActivity instance) {
    injectFirebaseConfigService(instance, firebaseConfigServiceProvider.get());
  }

  @InjectedFieldSignature("com.garvira.vpn.proxy.presentation.language.presentation.LanguageActivity.firebaseConfigService")
  public static void injectFirebaseConfigService(LanguageActivity instance,
      LanguageFirebaseConfigService firebaseConfigService) {
    // Plain field write, so firebaseConfigService must be accessible from this package and stays
    // unset until injection runs.
    instance.firebaseConfigService = firebaseConfigService;
  }
}
