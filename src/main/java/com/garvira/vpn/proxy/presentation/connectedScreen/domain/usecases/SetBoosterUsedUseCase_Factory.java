/*
 * Builds SetBoosterUsedUseCase instances for the dependency graph, supplying each with a
 * ConnectedRepository taken from the stored provider at creation time.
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
public final class SetBoosterUsedUseCase_Factory implements Factory<SetBoosterUsedUseCase> {
  private final Provider<ConnectedRepository> repositoryProvider;

  public SetBoosterUsedUseCase_Factory(Provider<ConnectedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetBoosterUsedUseCase get() {
    // Each call returns a new use case built from whatever the provider yields then; the
    // provider's binding, not this factory, decides repository sharing.
    return newInstance(repositoryProvider.get());
  }

  public static SetBoosterUsedUseCase_Factory create(
      Provider<ConnectedRepository> repositoryProvider) {
    return new SetBoosterUsedUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already hold a repository construct the use case directly, without going
   * through a provider.
   */
  public static SetBoosterUsedUseCase newInstance(ConnectedRepository repository) {
    return new SetBoosterUsedUseCase(repository);
  }
}
