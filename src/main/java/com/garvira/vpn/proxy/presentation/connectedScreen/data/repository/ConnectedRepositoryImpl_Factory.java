/*
 * Dagger factory for ConnectedRepositoryImpl. The ConnectedLocalDataSource it needs comes from a
 * provider, which the component can back with ConnectedLocalDataSource_Factory.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.data.repository;

import com.garvira.vpn.proxy.presentation.connectedScreen.data.datasource.ConnectedLocalDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectedRepositoryImpl_Factory implements Factory<ConnectedRepositoryImpl> {
  private final Provider<ConnectedLocalDataSource> localDataSourceProvider;

  public ConnectedRepositoryImpl_Factory(
      Provider<ConnectedLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ConnectedRepositoryImpl get() {
    // Each call pulls a data source and wraps it in a new repository, so repositories share one
    // data source only if that binding is scoped.
    return newInstance(localDataSourceProvider.get());
  }

  public static ConnectedRepositoryImpl_Factory create(
      Provider<ConnectedLocalDataSource> localDataSourceProvider) {
    return new ConnectedRepositoryImpl_Factory(localDataSourceProvider);
  }

  /**
   * Direct constructor call for generated code that already holds a data source.
   */
  public static ConnectedRepositoryImpl newInstance(ConnectedLocalDataSource localDataSource) {
    return new ConnectedRepositoryImpl(localDataSource);
  }
}
