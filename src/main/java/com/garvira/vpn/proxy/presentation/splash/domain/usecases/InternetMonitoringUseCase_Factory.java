/*
 * Dagger Factory for InternetMonitoringUseCase, which depends on one InternetConnectivityUseCase;
 * like the dialog factory, it stores a single provider and resolves it on each get().
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InternetMonitoringUseCase_Factory implements Factory<InternetMonitoringUseCase> {
  private final Provider<InternetConnectivityUseCase> internetConnectivityUseCaseProvider;

  public InternetMonitoringUseCase_Factory(
      Provider<InternetConnectivityUseCase> internetConnectivityUseCaseProvider) {
    this.internetConnectivityUseCaseProvider = internetConnectivityUseCaseProvider;
  }

  @Override
  public InternetMonitoringUseCase get() {
    return newInstance(internetConnectivityUseCaseProvider.get());
  }

  public static InternetMonitoringUseCase_Factory create(
      Provider<InternetConnectivityUseCase> internetConnectivityUseCaseProvider) {
    return new InternetMonitoringUseCase_Factory(internetConnectivityUseCaseProvider);
  }

  /**
   * Bypasses the provider: the caller supplies the connectivity use case, which goes straight into
   * the constructor, while create() is the path that wraps an existing provider.
   */
  public static InternetMonitoringUseCase newInstance(
      InternetConnectivityUseCase internetConnectivityUseCase) {
    return new InternetMonitoringUseCase(internetConnectivityUseCase);
  }
}
