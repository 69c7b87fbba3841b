/*
 * Supplies VpnPermissionUseCase objects to Dagger. The get method reads a Context from the stored
 * provider. The static provideVpnPermissionUseCase then asks MainActivityModule.INSTANCE for the
 * use case and checks that it is not null.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.di;

import android.content.Context;

import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.VpnPermissionUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainActivityModule_ProvideVpnPermissionUseCaseFactory implements Factory<VpnPermissionUseCase> {
  private final Provider<Context> contextProvider;

  public MainActivityModule_ProvideVpnPermissionUseCaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VpnPermissionUseCase get() {
    return provideVpnPermissionUseCase(contextProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor; it adds no caching, so every get still
   * calls the module.
   */
  public static MainActivityModule_ProvideVpnPermissionUseCaseFactory create(
      Provider<Context> contextProvider) {
    return new MainActivityModule_ProvideVpnPermissionUseCaseFactory(contextProvider);
  }

  public static VpnPermissionUseCase provideVpnPermissionUseCase(Context context) {
    VpnPermissionUseCase useCase = MainActivityModule.INSTANCE.provideVpnPermissionUseCase(context);
    // NullPointerException is thrown here if the module returned null.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
