/*
 * Builds GetConnectionDataUseCase instances for the dependency graph, handing each a
 * ConnectedRepository drawn from the stored provider only when an instance is requested.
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
public final class GetConnectionDataUseCase_Factory implements Factory<GetConnectionDataUseCase> {
  private final Provider<ConnectedRepository> repositoryProvider;

  public GetConnectionDataUseCase_Factory(Provider<ConnectedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetConnectionDataUseCase get() {
    // No use case is cached; every call draws from the provider and constructs a new one, and that
    // provider's binding decides repository reuse.
    return newInstance(repositoryProvider.get());
  }

  public static GetConnectionDataUseCase_Factory create(
      Provider<ConnectedRepository> repositoryProvider) {
    return new GetConnectionDataUseCase_Factory(repositoryProvider);
  }

  /**
   * A static shortcut that accepts the repository itself, for building the use case without a
   * provider.
   */
  public static GetConnectionDataUseCase newInstance(ConnectedRepository repository) {
    return new GetConnectionDataUseCase(repository);
  }
}
