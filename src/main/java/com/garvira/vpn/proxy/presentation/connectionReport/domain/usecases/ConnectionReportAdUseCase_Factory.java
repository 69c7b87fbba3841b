/*
 * Creates ConnectionReportAdUseCase objects. get() fetches a ConnectionReportRepository from the
 * stored provider and hands it to newInstance, which calls the use case constructor. Through
 * ConnectionReportModule, that repository resolves to ConnectionReportRepositoryImpl, scoped per
 * ViewModel.
 */
package com.garvira.vpn.proxy.presentation.connectionReport.domain.usecases;

import com.garvira.vpn.proxy.presentation.connectionReport.domain.repository.ConnectionReportRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectionReportAdUseCase_Factory implements Factory<ConnectionReportAdUseCase> {
  private final Provider<ConnectionReportRepository> repositoryProvider;

  public ConnectionReportAdUseCase_Factory(
      Provider<ConnectionReportRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConnectionReportAdUseCase get() {
    // A new use case is built on every get(). Only the repository may be reused, depending on its
    // scope.
    return newInstance(repositoryProvider.get());
  }

  public static ConnectionReportAdUseCase_Factory create(
      Provider<ConnectionReportRepository> repositoryProvider) {
    return new ConnectionReportAdUseCase_Factory(repositoryProvider);
  }

  public static ConnectionReportAdUseCase newInstance(ConnectionReportRepository repository) {
    return new ConnectionReportAdUseCase(repository);
  }
}
