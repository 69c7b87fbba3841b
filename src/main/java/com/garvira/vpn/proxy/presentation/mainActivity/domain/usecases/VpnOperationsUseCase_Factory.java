/*
 * Supplies VpnOperationsUseCase objects to Dagger's dependency graph, keeping only a Provider of
 * Context. create() wraps such a provider, and newInstance() builds straight from a Context
 * without one.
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
public final class VpnOperationsUseCase_Factory implements Factory<VpnOperationsUseCase> {
  private final Provider<Context> contextProvider;

  public VpnOperationsUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VpnOperationsUseCase get() {
    // The Context is looked up on each call, and each call constructs a separate
    // VpnOperationsUseCase instead of returning a stored one.
    return newInstance(contextProvider.get());
  }

  public static VpnOperationsUseCase_Factory create(Provider<Context> contextProvider) {
    return new VpnOperationsUseCase_Factory(contextProvider);
  }

  public static VpnOperationsUseCase newInstance(Context context) {
    return new VpnOperationsUseCase(context);
  }
}
