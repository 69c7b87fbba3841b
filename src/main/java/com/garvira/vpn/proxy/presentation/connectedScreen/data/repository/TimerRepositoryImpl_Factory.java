/*
 * Dagger factory for TimerRepositoryImpl, which needs two dependencies: a Context and a
 * ConnectedLocalDataSource, each taken from its own provider.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.data.repository;

import android.content.Context;

import com.garvira.vpn.proxy.presentation.connectedScreen.data.datasource.ConnectedLocalDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TimerRepositoryImpl_Factory implements Factory<TimerRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectedLocalDataSource> localDataSourceProvider;

  public TimerRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<ConnectedLocalDataSource> localDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public TimerRepositoryImpl get() {
    // Java evaluates arguments left to right, so the Context provider is queried before the data
    // source provider on every call, and each call returns a new repository.
    return newInstance(contextProvider.get(), localDataSourceProvider.get());
  }

  public static TimerRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<ConnectedLocalDataSource> localDataSourceProvider) {
    return new TimerRepositoryImpl_Factory(contextProvider, localDataSourceProvider);
  }

  /**
   * Arguments follow the constructor's order, Context first and then the data source.
   */
  public static TimerRepositoryImpl newInstance(Context context,
      ConnectedLocalDataSource localDataSource) {
    return new TimerRepositoryImpl(context, localDataSource);
  }
}
