/*
 * Creates ServerManagementUseCase objects when Dagger asks for one, using a Context supplied
 * through a provider. That provider is the factory's only state. Each get reads it and routes the
 * Context through provideServerManagementUseCase to MainActivityModule.INSTANCE.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.di;

import android.content.Context;

import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ServerManagementUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainActivityModule_ProvideServerManagementUseCaseFactory implements Factory<ServerManagementUseCase> {
  private final Provider<Context> contextProvider;

  public MainActivityModule_ProvideServerManagementUseCaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ServerManagementUseCase get() {
    // Nothing is kept between calls, so two calls to get mean two Context lookups and two module
    // calls.
    return provideServerManagementUseCase(contextProvider.get());
  }

  public static MainActivityModule_ProvideServerManagementUseCaseFactory create(
      Provider<Context> contextProvider) {
    return new MainActivityModule_ProvideServerManagementUseCaseFactory(contextProvider);
  }

  public static ServerManagementUseCase provideServerManagementUseCase(Context context) {
    ServerManagementUseCase useCase = MainActivityModule.INSTANCE.provideServerManagementUseCase(context);
    // A null result raises NullPointerException here, so no null is handed to the caller.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
