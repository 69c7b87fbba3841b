/*
 * Supplies VpnStatusPollingUseCase objects to Dagger's dependency graph. Only a Provider of
 * Context is held; create() wraps one, and newInstance() constructs directly from a Context for
 * use outside the graph.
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
public final class VpnStatusPollingUseCase_Factory implements Factory<VpnStatusPollingUseCase> {
  private final Provider<Context> contextProvider;

  public VpnStatusPollingUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VpnStatusPollingUseCase get() {
    // Every call resolves the Context again and returns a new VpnStatusPollingUseCase, so repeated
    // requests yield distinct objects.
    return newInstance(contextProvider.get());
  }

  public static VpnStatusPollingUseCase_Factory create(Provider<Context> contextProvider) {
    return new VpnStatusPollingUseCase_Factory(contextProvider);
  }

  public static VpnStatusPollingUseCase newInstance(Context context) {
    return new VpnStatusPollingUseCase(context);
  }
}
