/*
 * Builds ExtendConnectionTimeUseCase for the dependency graph, the only use case here that needs
 * three repositories: connection data and flags, the timer, and the VPN service binding. The three
 * providers are held until get() resolves all of them and hands them to the constructor.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases;

import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.ConnectedRepository;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.TimerRepository;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.VpnServiceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExtendConnectionTimeUseCase_Factory implements Factory<ExtendConnectionTimeUseCase> {
  private final Provider<ConnectedRepository> connectedRepositoryProvider;

  private final Provider<TimerRepository> timerRepositoryProvider;

  private final Provider<VpnServiceRepository> vpnServiceRepositoryProvider;

  /**
   * The providers are only stored here and nothing is resolved until get(), so creating the
   * factory does not create any repository.
   */
  public ExtendConnectionTimeUseCase_Factory(
      Provider<ConnectedRepository> connectedRepositoryProvider,
      Provider<TimerRepository> timerRepositoryProvider,
      Provider<VpnServiceRepository> vpnServiceRepositoryProvider) {
    this.connectedRepositoryProvider = connectedRepositoryProvider;
    this.timerRepositoryProvider = timerRepositoryProvider;
    this.vpnServiceRepositoryProvider = vpnServiceRepositoryProvider;
  }

  @Override
  public ExtendConnectionTimeUseCase get() {
    // Resolves the three providers left to right and builds a new use case on each call; whether
    // repeated calls share repositories depends on how each provider's binding is scoped.
    return newInstance(connectedRepositoryProvider.get(), timerRepositoryProvider.get(), vpnServiceRepositoryProvider.get());
  }

  public static ExtendConnectionTimeUseCase_Factory create(
      Provider<ConnectedRepository> connectedRepositoryProvider,
      Provider<TimerRepository> timerRepositoryProvider,
      Provider<VpnServiceRepository> vpnServiceRepositoryProvider) {
    return new ExtendConnectionTimeUseCase_Factory(connectedRepositoryProvider, timerRepositoryProvider, vpnServiceRepositoryProvider);
  }

  public static ExtendConnectionTimeUseCase newInstance(ConnectedRepository connectedRepository,
      TimerRepository timerRepository, VpnServiceRepository vpnServiceRepository) {
    // The arguments follow the constructor's order: connected repository, then timer, then VPN
    // service.
    return new ExtendConnectionTimeUseCase(connectedRepository, timerRepository, vpnServiceRepository);
  }
}
