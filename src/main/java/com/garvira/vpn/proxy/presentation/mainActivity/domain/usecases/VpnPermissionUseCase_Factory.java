/*
 * Supplies VpnPermissionUseCase objects to Dagger's dependency graph from a Provider of Context.
 * This use case is also a constructor argument of ConnectToServerUseCase, via the provider passed
 * to that factory.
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
public final class VpnPermissionUseCase_Factory implements Factory<VpnPermissionUseCase> {
  private final Provider<Context> contextProvider;

  public VpnPermissionUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VpnPermissionUseCase get() {
    // Asks the provider for a Context and builds a fresh VpnPermissionUseCase on each call; no
    // instance is kept between calls.
    return newInstance(contextProvider.get());
  }

  public static VpnPermissionUseCase_Factory create(Provider<Context> contextProvider) {
    return new VpnPermissionUseCase_Factory(contextProvider);
  }

  public static VpnPermissionUseCase newInstance(Context context) {
    return new VpnPermissionUseCase(context);
  }
}
