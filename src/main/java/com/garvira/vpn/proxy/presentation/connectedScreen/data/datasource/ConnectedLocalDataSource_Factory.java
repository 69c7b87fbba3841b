/*
 * Dagger factory that builds a ConnectedLocalDataSource from a Context supplied by a provider.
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
public final class ConnectedLocalDataSource_Factory implements Factory<ConnectedLocalDataSource> {
  private final Provider<Context> contextProvider;

  public ConnectedLocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectedLocalDataSource get() {
    // Each call fetches the Context from the provider at that moment and builds a new data source.
    return newInstance(contextProvider.get());
  }

  public static ConnectedLocalDataSource_Factory create(Provider<Context> contextProvider) {
    return new ConnectedLocalDataSource_Factory(contextProvider);
  }

  /**
   * Lets generated code call the constructor with a Context it has already resolved, without going
   * through a provider.
   */
  public static ConnectedLocalDataSource newInstance(Context context) {
    return new ConnectedLocalDataSource(context);
  }
}
