/*
 * Gives Dagger a way to build ConnectToServerUseCase. The stored Context provider is read on each
 * get, and the Context is passed through the static helper to MainActivityModule.INSTANCE. The
 * create method is the static entry point and only wraps the provider in a new factory.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.di;

import android.content.Context;

import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ConnectToServerUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainActivityModule_ProvideConnectToServerUseCaseFactory implements Factory<ConnectToServerUseCase> {
  private final Provider<Context> contextProvider;

  public MainActivityModule_ProvideConnectToServerUseCaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectToServerUseCase get() {
    return provideConnectToServerUseCase(contextProvider.get());
  }

  public static MainActivityModule_ProvideConnectToServerUseCaseFactory create(
      Provider<Context> contextProvider) {
    return new MainActivityModule_ProvideConnectToServerUseCaseFactory(contextProvider);
  }

  public static ConnectToServerUseCase provideConnectToServerUseCase(Context context) {
    ConnectToServerUseCase useCase = MainActivityModule.INSTANCE.provideConnectToServerUseCase(context);
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive a null use case.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
