/*
 * Supplies ServerManagementUseCase objects to Dagger's dependency graph from a single Provider of
 * Context. The static create() makes the factory from a provider, and newInstance() offers direct
 * construction when a Context is already at hand.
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
public final class ServerManagementUseCase_Factory implements Factory<ServerManagementUseCase> {
  private final Provider<Context> contextProvider;

  public ServerManagementUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ServerManagementUseCase get() {
    // Each get() resolves the Context anew and returns a distinct ServerManagementUseCase, so
    // callers never share an instance through this factory.
    return newInstance(contextProvider.get());
  }

  public static ServerManagementUseCase_Factory create(Provider<Context> contextProvider) {
    return new ServerManagementUseCase_Factory(contextProvider);
  }

  public static ServerManagementUseCase newInstance(Context context) {
    return new ServerManagementUseCase(context);
  }
}
