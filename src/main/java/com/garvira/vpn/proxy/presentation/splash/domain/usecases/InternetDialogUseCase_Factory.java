/*
 * Dagger Factory that builds InternetDialogUseCase with an InternetConnectivityUseCase obtained
 * from its provider. Each get() queries the provider once and passes the result to newInstance.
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
public final class InternetDialogUseCase_Factory implements Factory<InternetDialogUseCase> {
  /**
   * Kept as a provider rather than a value, so each get() receives whatever the provider returns
   * at that moment; if it is backed by InternetConnectivityUseCase_Factory, each call gets a new
   * connectivity use case.
   */
  private final Provider<InternetConnectivityUseCase> internetConnectivityUseCaseProvider;

  public InternetDialogUseCase_Factory(
      Provider<InternetConnectivityUseCase> internetConnectivityUseCaseProvider) {
    this.internetConnectivityUseCaseProvider = internetConnectivityUseCaseProvider;
  }

  @Override
  public InternetDialogUseCase get() {
    return newInstance(internetConnectivityUseCaseProvider.get());
  }

  public static InternetDialogUseCase_Factory create(
      Provider<InternetConnectivityUseCase> internetConnectivityUseCaseProvider) {
    return new InternetDialogUseCase_Factory(internetConnectivityUseCaseProvider);
  }

  public static InternetDialogUseCase newInstance(
      InternetConnectivityUseCase internetConnectivityUseCase) {
    return new InternetDialogUseCase(internetConnectivityUseCase);
  }
}
