/*
 * Fills IntroActivity's firebaseConfigService field from a provider. injectMembers asks the
 * provider for a value on every call and hands it to a static setter, which other code can also
 * call directly.
 */
package com.garvira.vpn.proxy.presentation.introScreen.presentation;

import com.garvira.vpn.proxy.presentation.introScreen.data.services.FirebaseConfigService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class IntroActivity_MembersInjector implements MembersInjector<IntroActivity> {
  private final Provider<FirebaseConfigService> firebaseConfigServiceProvider;

  public IntroActivity_MembersInjector(
      Provider<FirebaseConfigService> firebaseConfigServiceProvider) {
    this.firebaseConfigServiceProvider = firebaseConfigServiceProvider;
  }

  public static MembersInjector<IntroActivity> create(
      Provider<FirebaseConfigService> firebaseConfigServiceProvider) {
    return new IntroActivity_MembersInjector(firebaseConfigServiceProvider);
  }

  @Override
  public void injectMembers(IntroActivity instance) {
    // One provider lookup per call; whether it returns a shared instance depends on how the
    // provider is bound.
    injectFirebaseConfigService(instance, firebaseConfigServiceProvider.get());
  }

  @InjectedFieldSignature("com.garvira.vpn.proxy.presentation.introScreen.presentation.IntroActivity.firebaseConfigService")
  public static void injectFirebaseConfigService(IntroActivity instance,
      FirebaseConfigService firebaseConfigService) {
    // Writes the field directly, so the field must be visible from this package.
    instance.firebaseConfigService = firebaseConfigService;
  }
}
