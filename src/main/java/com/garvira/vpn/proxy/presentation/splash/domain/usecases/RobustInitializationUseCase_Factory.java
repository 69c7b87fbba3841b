/*
 * Builds RobustInitializationUseCase objects from five providers: remote config fetch, first-time
 * event check, preference clearing, alarm setting and splash timeout. The constructor only stores
 * the providers, so creating the factory resolves nothing. Each get() call asks every provider
 * once, in constructor parameter order, and passes the five results to newInstance, which calls
 * the use case constructor directly.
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
public final class RobustInitializationUseCase_Factory implements Factory<RobustInitializationUseCase> {
  // First of five providers that stay unresolved until get(). The four fields below follow the
  // same pattern.
  private final Provider<FetchRemoteConfigUseCase> fetchRemoteConfigUseCaseProvider;

  private final Provider<CheckFirstTimeEventUseCase> checkFirstTimeEventUseCaseProvider;

  private final Provider<ClearPreferencesUseCase> clearPreferencesUseCaseProvider;

  private final Provider<SetAlarmUseCase> setAlarmUseCaseProvider;

  // SplashTimeoutUseCase is also requested by ProcessConsentUseCase_Factory and
  // SplashInitializationUseCase_Factory. Whether they all receive one shared object depends on how
  // that binding is scoped, not on this class.
  private final Provider<SplashTimeoutUseCase> splashTimeoutUseCaseProvider;

  public RobustInitializationUseCase_Factory(
      Provider<FetchRemoteConfigUseCase> fetchRemoteConfigUseCaseProvider,
      Provider<CheckFirstTimeEventUseCase> checkFirstTimeEventUseCaseProvider,
      Provider<ClearPreferencesUseCase> clearPreferencesUseCaseProvider,
      Provider<SetAlarmUseCase> setAlarmUseCaseProvider,
      Provider<SplashTimeoutUseCase> splashTimeoutUseCaseProvider) {
    this.fetchRemoteConfigUseCaseProvider = fetchRemoteConfigUseCaseProvider;
    this.checkFirstTimeEventUseCaseProvider = checkFirstTimeEventUseCaseProvider;
    this.clearPreferencesUseCaseProvider = clearPreferencesUseCaseProvider;
    this.setAlarmUseCaseProvider = setAlarmUseCaseProvider;
    this.splashTimeoutUseCaseProvider = splashTimeoutUseCaseProvider;
  }

  @Override
  public RobustInitializationUseCase get() {
    // Resolves the five dependencies left to right and constructs a new use case on each call. If
    // any provider throws, no use case is built and the exception propagates to the caller.
    return newInstance(fetchRemoteConfigUseCaseProvider.get(), checkFirstTimeEventUseCaseProvider.get(), clearPreferencesUseCaseProvider.get(), setAlarmUseCaseProvider.get(), splashTimeoutUseCaseProvider.get());
  }

  // Static entry for wiring this factory with providers. It adds no caching over the public
  // constructor.
  public static RobustInitializationUseCase_Factory create(
      Provider<FetchRemoteConfigUseCase> fetchRemoteConfigUseCaseProvider,
      Provider<CheckFirstTimeEventUseCase> checkFirstTimeEventUseCaseProvider,
      Provider<ClearPreferencesUseCase> clearPreferencesUseCaseProvider,
      Provider<SetAlarmUseCase> setAlarmUseCaseProvider,
      Provider<SplashTimeoutUseCase> splashTimeoutUseCaseProvider) {
    return new RobustInitializationUseCase_Factory(fetchRemoteConfigUseCaseProvider, checkFirstTimeEventUseCaseProvider, clearPreferencesUseCaseProvider, setAlarmUseCaseProvider, splashTimeoutUseCaseProvider);
  }

  // The five parameter types all differ, so passing them in the wrong order fails to compile
  // rather than mixing up dependencies.
  public static RobustInitializationUseCase newInstance(
      FetchRemoteConfigUseCase fetchRemoteConfigUseCase,
      CheckFirstTimeEventUseCase checkFirstTimeEventUseCase,
      ClearPreferencesUseCase clearPreferencesUseCase, SetAlarmUseCase setAlarmUseCase,
      SplashTimeoutUseCase splashTimeoutUseCase) {
    return new RobustInitializationUseCase(fetchRemoteConfigUseCase, checkFirstTimeEventUseCase, clearPreferencesUseCase, setAlarmUseCase, splashTimeoutUseCase);
  }
}
