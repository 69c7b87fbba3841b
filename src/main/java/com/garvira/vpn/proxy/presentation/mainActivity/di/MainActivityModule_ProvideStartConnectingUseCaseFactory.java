/*
 * Turns a Context into a StartConnectingUseCase for Dagger. The constructor or create stores a
 * Context provider. The get method then reads it and passes the Context to the static
 * provideStartConnectingUseCase, which delegates to MainActivityModule.INSTANCE and rejects a null
 * result.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.di;

import android.content.Context;

import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.StartConnectingUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainActivityModule_ProvideStartConnectingUseCaseFactory implements Factory<StartConnectingUseCase> {
  private final Provider<Context> contextProvider;

  public MainActivityModule_ProvideStartConnectingUseCaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StartConnectingUseCase get() {
    // The provider is resolved here, at call time, not when the factory is built.
    return provideStartConnectingUseCase(contextProvider.get());
  }

  public static MainActivityModule_ProvideStartConnectingUseCaseFactory create(
      Provider<Context> contextProvider) {
    return new MainActivityModule_ProvideStartConnectingUseCaseFactory(contextProvider);
  }

  public static StartConnectingUseCase provideStartConnectingUseCase(Context context) {
    StartConnectingUseCase useCase = MainActivityModule.INSTANCE.provideStartConnectingUseCase(context);
    // Rejects null with a NullPointerException so no null reaches the injection site.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
