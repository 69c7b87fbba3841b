/*
 * Builds ConnectionReportRepositoryImpl objects for Dagger. get() takes a
 * ConnectionReportLocalDataSource from the stored provider and passes it to newInstance, which
 * calls the repository constructor. create() wraps a provider in a new factory, and newInstance
 * can also be called directly with a data source already in hand.
 */
package com.garvira.vpn.proxy.presentation.connectionReport.data.repository;

import com.garvira.vpn.proxy.presentation.connectionReport.data.datasource.ConnectionReportLocalDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectionReportRepositoryImpl_Factory implements Factory<ConnectionReportRepositoryImpl> {
  /**
   * Read on every get(); this factory keeps no repository or data source of its own.
   */
  private final Provider<ConnectionReportLocalDataSource> localDataSourceProvider;

  public ConnectionReportRepositoryImpl_Factory(
      Provider<ConnectionReportLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ConnectionReportRepositoryImpl get() {
    // Each call builds a new repository. Whether the data source is shared depends on how its
    // provider is scoped.
    return newInstance(localDataSourceProvider.get());
  }

  public static ConnectionReportRepositoryImpl_Factory create(
      Provider<ConnectionReportLocalDataSource> localDataSourceProvider) {
    return new ConnectionReportRepositoryImpl_Factory(localDataSourceProvider);
  }

  public static ConnectionReportRepositoryImpl newInstance(
      ConnectionReportLocalDataSource localDataSource) {
    return new ConnectionReportRepositoryImpl(localDataSource);
  }
}
