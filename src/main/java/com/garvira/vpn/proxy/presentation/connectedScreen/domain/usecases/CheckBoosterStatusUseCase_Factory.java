/*
 * Builds CheckBoosterStatusUseCase instances for the dependency graph, supplying a
 * ConnectedRepository fetched from the stored provider at the moment each instance is made.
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
public final class CheckBoosterStatusUseCase_Factory implements Factory<CheckBoosterStatusUseCase> {
  private final Provider<ConnectedRepository> repositoryProvider;

  public CheckBoosterStatusUseCase_Factory(Provider<ConnectedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckBoosterStatusUseCase get() {
    // The factory keeps no instance, so each call yields a new use case; repository sharing is
    // decided by the binding behind the provider.
    return newInstance(repositoryProvider.get());
  }

  public static CheckBoosterStatusUseCase_Factory create(
      Provider<ConnectedRepository> repositoryProvider) {
    return new CheckBoosterStatusUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case straight from a given repository, bypassing providers, for callers outside
   * the factory.
   */
  public static CheckBoosterStatusUseCase newInstance(ConnectedRepository repository) {
    return new CheckBoosterStatusUseCase(repository);
  }
}
