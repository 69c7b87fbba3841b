/*
 * Builds VpnStatusPollingUseCase instances for Dagger from a Context. The factory holds just a
 * Context provider. Its get method resolves it and hands the Context to the static provider
 * method, which calls MainActivityModule.INSTANCE and null-checks the result.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.di;

import android.content.Context;

import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.VpnStatusPollingUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainActivityModule_ProvideVpnStatusPollingUseCaseFactory implements Factory<VpnStatusPollingUseCase> {
  /**
   * Resolved afresh on every get; the factory keeps no use case it has created.
   */
  private final Provider<Context> contextProvider;

  public MainActivityModule_ProvideVpnStatusPollingUseCaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VpnStatusPollingUseCase get() {
    return provideVpnStatusPollingUseCase(contextProvider.get());
  }

  public static MainActivityModule_ProvideVpnStatusPollingUseCaseFactory create(
      Provider<Context> contextProvider) {
    return new MainActivityModule_ProvideVpnStatusPollingUseCaseFactory(contextProvider);
  }

  /**
   * Usable without a factory instance when a Context is already at hand; it makes the same module
   * call and check as get.
   */
  public static VpnStatusPollingUseCase provideVpnStatusPollingUseCase(Context context) {
    VpnStatusPollingUseCase useCase = MainActivityModule.INSTANCE.provideVpnStatusPollingUseCase(context);
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
