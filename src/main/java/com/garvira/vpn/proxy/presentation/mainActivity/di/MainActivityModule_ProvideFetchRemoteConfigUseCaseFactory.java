/*
 * Produces FetchRemoteConfigUseCase objects for Dagger. A Context taken from the stored provider
 * flows through get into the static provider method and then into MainActivityModule.INSTANCE. The
 * returned object is null-checked before use.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.di;

import android.content.Context;

import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.FetchRemoteConfigUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainActivityModule_ProvideFetchRemoteConfigUseCaseFactory implements Factory<FetchRemoteConfigUseCase> {
  private final Provider<Context> contextProvider;

  public MainActivityModule_ProvideFetchRemoteConfigUseCaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FetchRemoteConfigUseCase get() {
    return provideFetchRemoteConfigUseCase(contextProvider.get());
  }

  public static MainActivityModule_ProvideFetchRemoteConfigUseCaseFactory create(
      Provider<Context> contextProvider) {
    return new MainActivityModule_ProvideFetchRemoteConfigUseCaseFactory(contextProvider);
  }

  /**
   * Can be called directly with a Context to skip the provider; it performs the same module call
   * and null check as get.
   */
  public static FetchRemoteConfigUseCase provideFetchRemoteConfigUseCase(Context context) {
    FetchRemoteConfigUseCase useCase = MainActivityModule.INSTANCE.provideFetchRemoteConfigUseCase(context);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
