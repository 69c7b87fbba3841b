/*
 * Supplies FetchRemoteConfigUseCase objects to Dagger's dependency graph. Only a Provider of
 * Context is stored, so no Context is obtained until an instance is actually requested through
 * get().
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
public final class FetchRemoteConfigUseCase_Factory implements Factory<FetchRemoteConfigUseCase> {
  private final Provider<Context> contextProvider;

  public FetchRemoteConfigUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FetchRemoteConfigUseCase get() {
    // Each call pulls a Context from the provider and builds a separate FetchRemoteConfigUseCase
    // through newInstance, with no instance reused between calls.
    return newInstance(contextProvider.get());
  }

  public static FetchRemoteConfigUseCase_Factory create(Provider<Context> contextProvider) {
    return new FetchRemoteConfigUseCase_Factory(contextProvider);
  }

  public static FetchRemoteConfigUseCase newInstance(Context context) {
    return new FetchRemoteConfigUseCase(context);
  }
}
