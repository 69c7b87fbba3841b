/*
 * Builds UnbindVpnServiceUseCase instances for the dependency graph, passing in a
 * VpnServiceRepository resolved from the stored provider only when each instance is built.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases;

import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.VpnServiceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UnbindVpnServiceUseCase_Factory implements Factory<UnbindVpnServiceUseCase> {
  private final Provider<VpnServiceRepository> vpnServiceRepositoryProvider;

  public UnbindVpnServiceUseCase_Factory(
      Provider<VpnServiceRepository> vpnServiceRepositoryProvider) {
    this.vpnServiceRepositoryProvider = vpnServiceRepositoryProvider;
  }

  @Override
  public UnbindVpnServiceUseCase get() {
    // Every call queries the provider and constructs a new use case; reuse of the repository
    // across calls follows that provider's binding.
    return newInstance(vpnServiceRepositoryProvider.get());
  }

  public static UnbindVpnServiceUseCase_Factory create(
      Provider<VpnServiceRepository> vpnServiceRepositoryProvider) {
    return new UnbindVpnServiceUseCase_Factory(vpnServiceRepositoryProvider);
  }

  public static UnbindVpnServiceUseCase newInstance(VpnServiceRepository vpnServiceRepository) {
    // Builds the use case from a repository given directly, without a provider, for callers that
    // already hold the service repository.
    return new UnbindVpnServiceUseCase(vpnServiceRepository);
  }
}
