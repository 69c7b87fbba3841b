/*
 * Builds BindVpnServiceUseCase instances for the dependency graph, passing in a
 * VpnServiceRepository resolved from the stored provider only when an instance is requested.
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
public final class BindVpnServiceUseCase_Factory implements Factory<BindVpnServiceUseCase> {
  private final Provider<VpnServiceRepository> vpnServiceRepositoryProvider;

  public BindVpnServiceUseCase_Factory(
      Provider<VpnServiceRepository> vpnServiceRepositoryProvider) {
    this.vpnServiceRepositoryProvider = vpnServiceRepositoryProvider;
  }

  @Override
  public BindVpnServiceUseCase get() {
    // A new use case is created on every call, and the provider is queried each time; the binding
    // behind that provider decides whether the same repository comes back.
    return newInstance(vpnServiceRepositoryProvider.get());
  }

  public static BindVpnServiceUseCase_Factory create(
      Provider<VpnServiceRepository> vpnServiceRepositoryProvider) {
    return new BindVpnServiceUseCase_Factory(vpnServiceRepositoryProvider);
  }

  /**
   * Takes the repository directly, without a provider, so it can be called by code that already
   * has one in hand.
   */
  public static BindVpnServiceUseCase newInstance(VpnServiceRepository vpnServiceRepository) {
    return new BindVpnServiceUseCase(vpnServiceRepository);
  }
}
