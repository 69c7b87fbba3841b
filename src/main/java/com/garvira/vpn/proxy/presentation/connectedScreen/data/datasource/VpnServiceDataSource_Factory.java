/*
 * Dagger factory that builds a VpnServiceDataSource from a provided Context.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.data.datasource;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VpnServiceDataSource_Factory implements Factory<VpnServiceDataSource> {
  private final Provider<Context> contextProvider;

  public VpnServiceDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VpnServiceDataSource get() {
    // Each call builds a fresh instance, with the Context resolved at call time rather than when
    // the factory was built.
    return newInstance(contextProvider.get());
  }

  public static VpnServiceDataSource_Factory create(Provider<Context> contextProvider) {
    return new VpnServiceDataSource_Factory(contextProvider);
  }

  /**
   * Static path for generated code that already holds a Context.
   */
  public static VpnServiceDataSource newInstance(Context context) {
    return new VpnServiceDataSource(context);
  }
}
