/*
 * Dagger Factory that assembles LoadAdUseCase from three dependencies: a PreloadSplashAdUseCase, a
 * SplashTimeoutUseCase and an InternetConnectivityUseCase. The providers are stored by create() or
 * the constructor and read only inside get(), which pulls one value from each and hands them to
 * newInstance in constructor order. No result is cached, so each get() gives a new LoadAdUseCase.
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
public final class LoadAdUseCase_Factory implements Factory<LoadAdUseCase> {
  /**
   * PreloadSplashAdUseCase_Factory takes no arguments, so if this provider is that factory, each
   * call yields a new instance with no dependencies.
   */
  private final Provider<PreloadSplashAdUseCase> preloadSplashAdUseCaseProvider;

  private final Provider<SplashTimeoutUseCase> splashTimeoutUseCaseProvider;

  private final Provider<InternetConnectivityUseCase> internetConnectivityUseCaseProvider;

  public LoadAdUseCase_Factory(Provider<PreloadSplashAdUseCase> preloadSplashAdUseCaseProvider,
      Provider<SplashTimeoutUseCase> splashTimeoutUseCaseProvider,
      Provider<InternetConnectivityUseCase> internetConnectivityUseCaseProvider) {
    this.preloadSplashAdUseCaseProvider = preloadSplashAdUseCaseProvider;
    this.splashTimeoutUseCaseProvider = splashTimeoutUseCaseProvider;
    this.internetConnectivityUseCaseProvider = internetConnectivityUseCaseProvider;
  }

  @Override
  public LoadAdUseCase get() {
    // Providers are resolved left to right: preload, then timeout, then connectivity.
    return newInstance(preloadSplashAdUseCaseProvider.get(), splashTimeoutUseCaseProvider.get(), internetConnectivityUseCaseProvider.get());
  }

  public static LoadAdUseCase_Factory create(
      Provider<PreloadSplashAdUseCase> preloadSplashAdUseCaseProvider,
      Provider<SplashTimeoutUseCase> splashTimeoutUseCaseProvider,
      Provider<InternetConnectivityUseCase> internetConnectivityUseCaseProvider) {
    return new LoadAdUseCase_Factory(preloadSplashAdUseCaseProvider, splashTimeoutUseCaseProvider, internetConnectivityUseCaseProvider);
  }

  public static LoadAdUseCase newInstance(PreloadSplashAdUseCase preloadSplashAdUseCase,
      SplashTimeoutUseCase splashTimeoutUseCase,
      InternetConnectivityUseCase internetConnectivityUseCase) {
    return new LoadAdUseCase(preloadSplashAdUseCase, splashTimeoutUseCase, internetConnectivityUseCase);
  }
}
