/*
 * Builds AdManagementUseCase instances for the dependency graph, wiring in a ConnectedRepository
 * that is taken from the held provider at build time rather than at construction.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases;

import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.ConnectedRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdManagementUseCase_Factory implements Factory<AdManagementUseCase> {
  private final Provider<ConnectedRepository> connectedRepositoryProvider;

  public AdManagementUseCase_Factory(
      Provider<ConnectedRepository> connectedRepositoryProvider) {
    this.connectedRepositoryProvider = connectedRepositoryProvider;
  }

  @Override
  public AdManagementUseCase get() {
    // Asks the provider again on each call and returns a new use case every time; whether the
    // repository is shared between calls depends on that provider's binding.
    return newInstance(connectedRepositoryProvider.get());
  }

  public static AdManagementUseCase_Factory create(
      Provider<ConnectedRepository> connectedRepositoryProvider) {
    return new AdManagementUseCase_Factory(connectedRepositoryProvider);
  }

  /**
   * This static path skips providers, so other factories or tests can build the use case from a
   * repository they already hold.
   */
  public static AdManagementUseCase newInstance(ConnectedRepository connectedRepository) {
    return new AdManagementUseCase(connectedRepository);
  }
}
