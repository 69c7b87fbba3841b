/*
 * Supplies StartConnectingUseCase objects to Dagger's dependency graph. It stores a Provider of
 * Context and defers asking it for a value until get() runs, then constructs the use case via
 * newInstance.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StartConnectingUseCase_Factory implements Factory<StartConnectingUseCase> {
  private final Provider<Context> contextProvider;

  public StartConnectingUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StartConnectingUseCase get() {
    // A new StartConnectingUseCase is created on every call rather than reused, built from the
    // Context the provider returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static StartConnectingUseCase_Factory create(Provider<Context> contextProvider) {
    return new StartConnectingUseCase_Factory(contextProvider);
  }

  public static StartConnectingUseCase newInstance(Context context) {
    return new StartConnectingUseCase(context);
  }
}
