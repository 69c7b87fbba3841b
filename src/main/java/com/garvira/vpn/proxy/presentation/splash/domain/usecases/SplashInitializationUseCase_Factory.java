/*
 * Builds SplashInitializationUseCase objects from four providers: the splash repository, the
 * performance test use case from the servers performance package, the splash timeout use case and
 * the Android Application. Nothing is resolved when the factory is created. Each get() asks all
 * four providers in constructor order and passes their results to newInstance. Taking the
 * Application rather than an activity gives the use case the process-wide context.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import android.app.Application;

import com.garvira.vpn.proxy.presentation.serversPerformance.domain.usecases.IntegratePerformanceTestUseCase;
import com.garvira.vpn.proxy.presentation.splash.domain.repository.SplashRepository;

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
public final class SplashInitializationUseCase_Factory implements Factory<SplashInitializationUseCase> {
  private final Provider<SplashRepository> splashRepositoryProvider;

  private final Provider<IntegratePerformanceTestUseCase> integratePerformanceTestUseCaseProvider;

  private final Provider<SplashTimeoutUseCase> splashTimeoutUseCaseProvider;

  // The Android Application is supplied through the graph, using the same provider pattern as the
  // other three fields.
  private final Provider<Application> appProvider;

  public SplashInitializationUseCase_Factory(Provider<SplashRepository> splashRepositoryProvider,
      Provider<IntegratePerformanceTestUseCase> integratePerformanceTestUseCaseProvider,
      Provider<SplashTimeoutUseCase> splashTimeoutUseCaseProvider,
      Provider<Application> appProvider) {
    this.splashRepositoryProvider = splashRepositoryProvider;
    this.integratePerformanceTestUseCaseProvider = integratePerformanceTestUseCaseProvider;
    this.splashTimeoutUseCaseProvider = splashTimeoutUseCaseProvider;
    this.appProvider = appProvider;
  }

  @Override
  public SplashInitializationUseCase get() {
    // Resolves the repository first and the Application last. A provider that throws stops
    // construction, and the exception reaches the caller.
    return newInstance(splashRepositoryProvider.get(), integratePerformanceTestUseCaseProvider.get(), splashTimeoutUseCaseProvider.get(), appProvider.get());
  }

  // Wires the factory from providers without adding any caching on top of the constructor.
  public static SplashInitializationUseCase_Factory create(
      Provider<SplashRepository> splashRepositoryProvider,
      Provider<IntegratePerformanceTestUseCase> integratePerformanceTestUseCaseProvider,
      Provider<SplashTimeoutUseCase> splashTimeoutUseCaseProvider,
      Provider<Application> appProvider) {
    return new SplashInitializationUseCase_Factory(splashRepositoryProvider, integratePerformanceTestUseCaseProvider, splashTimeoutUseCaseProvider, appProvider);
  }

  // Each parameter has a distinct type, so a swapped argument here fails to compile.
  public static SplashInitializationUseCase newInstance(SplashRepository splashRepository,
      IntegratePerformanceTestUseCase integratePerformanceTestUseCase,
      SplashTimeoutUseCase splashTimeoutUseCase, Application app) {
    return new SplashInitializationUseCase(splashRepository, integratePerformanceTestUseCase, splashTimeoutUseCase, app);
  }
}
