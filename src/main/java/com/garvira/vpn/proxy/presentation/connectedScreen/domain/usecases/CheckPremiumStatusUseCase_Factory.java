/*
 * Builds CheckPremiumStatusUseCase instances for the dependency graph, feeding each one a
 * ConnectedRepository fetched from the stored provider at creation time.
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
public final class CheckPremiumStatusUseCase_Factory implements Factory<CheckPremiumStatusUseCase> {
  private final Provider<ConnectedRepository> repositoryProvider;

  public CheckPremiumStatusUseCase_Factory(Provider<ConnectedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckPremiumStatusUseCase get() {
    // The provider is consulted afresh on every call, and a new use case is returned each time;
    // whether the repository repeats depends on its binding.
    return newInstance(repositoryProvider.get());
  }

  public static CheckPremiumStatusUseCase_Factory create(
      Provider<ConnectedRepository> repositoryProvider) {
    return new CheckPremiumStatusUseCase_Factory(repositoryProvider);
  }

  /**
   * Takes an already resolved repository instead of a provider, so the use case can be built
   * without the graph.
   */
  public static CheckPremiumStatusUseCase newInstance(ConnectedRepository repository) {
    return new CheckPremiumStatusUseCase(repository);
  }
}
