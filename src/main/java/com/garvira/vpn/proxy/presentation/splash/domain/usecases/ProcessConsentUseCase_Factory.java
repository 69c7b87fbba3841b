/*
 * Builds ProcessConsentUseCase objects for Dagger from two providers, one for SplashTimeoutUseCase
 * and one for InternetConnectivityUseCase. The factory only stores the providers. No dependency is
 * resolved until get() runs, which asks each provider in turn and passes the results to
 * newInstance.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProcessConsentUseCase_Factory implements Factory<ProcessConsentUseCase> {
  // Stays unresolved until get(), so each new use case receives whatever this provider returns at
  // that moment.
  private final Provider<SplashTimeoutUseCase> splashTimeoutUseCaseProvider;

  private final Provider<InternetConnectivityUseCase> internetConnectivityUseCaseProvider;

  public ProcessConsentUseCase_Factory(
      Provider<SplashTimeoutUseCase> splashTimeoutUseCaseProvider,
      Provider<InternetConnectivityUseCase> internetConnectivityUseCaseProvider) {
    this.splashTimeoutUseCaseProvider = splashTimeoutUseCaseProvider;
    this.internetConnectivityUseCaseProvider = internetConnectivityUseCaseProvider;
  }

  @Override
  public ProcessConsentUseCase get() {
    // Creates a fresh ProcessConsentUseCase on every call. The timeout provider is asked before
    // the connectivity provider, matching the constructor's parameter order.
    return newInstance(splashTimeoutUseCaseProvider.get(), internetConnectivityUseCaseProvider.get());
  }

  public static ProcessConsentUseCase_Factory create(
      Provider<SplashTimeoutUseCase> splashTimeoutUseCaseProvider,
      Provider<InternetConnectivityUseCase> internetConnectivityUseCaseProvider) {
    return new ProcessConsentUseCase_Factory(splashTimeoutUseCaseProvider, internetConnectivityUseCaseProvider);
  }

  // Static path that skips the providers, for callers that already hold both dependencies.
  public static ProcessConsentUseCase newInstance(SplashTimeoutUseCase splashTimeoutUseCase,
      InternetConnectivityUseCase internetConnectivityUseCase) {
    return new ProcessConsentUseCase(splashTimeoutUseCase, internetConnectivityUseCase);
  }
}
