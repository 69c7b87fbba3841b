/*
 * Dagger Factory that builds ParallelInitializationUseCase from four providers:
 * ClearPreferencesUseCase, SetAlarmUseCase, FetchRemoteConfigUseCase and
 * CheckFirstTimeEventUseCase. The providers are captured once by create() or the constructor. Each
 * get() resolves all four and passes them to newInstance, which calls the constructor in the same
 * order. Nothing is cached here, so repeated get() calls return distinct use cases.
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
public final class ParallelInitializationUseCase_Factory implements Factory<ParallelInitializationUseCase> {
  /**
   * The clear-preferences and first-time-event use cases both have no-argument constructors, so
   * their providers need no further dependencies of their own.
   */
  private final Provider<ClearPreferencesUseCase> clearPreferencesUseCaseProvider;

  private final Provider<SetAlarmUseCase> setAlarmUseCaseProvider;

  private final Provider<FetchRemoteConfigUseCase> fetchRemoteConfigUseCaseProvider;

  private final Provider<CheckFirstTimeEventUseCase> checkFirstTimeEventUseCaseProvider;

  public ParallelInitializationUseCase_Factory(
      Provider<ClearPreferencesUseCase> clearPreferencesUseCaseProvider,
      Provider<SetAlarmUseCase> setAlarmUseCaseProvider,
      Provider<FetchRemoteConfigUseCase> fetchRemoteConfigUseCaseProvider,
      Provider<CheckFirstTimeEventUseCase> checkFirstTimeEventUseCaseProvider) {
    this.clearPreferencesUseCaseProvider = clearPreferencesUseCaseProvider;
    this.setAlarmUseCaseProvider = setAlarmUseCaseProvider;
    this.fetchRemoteConfigUseCaseProvider = fetchRemoteConfigUseCaseProvider;
    this.checkFirstTimeEventUseCaseProvider = checkFirstTimeEventUseCaseProvider;
  }

  @Override
  public ParallelInitializationUseCase get() {
    // Java evaluates the four provider.get() calls left to right, so clear-preferences is resolved
    // first and first-time-event last; if a provider throws, construction stops before the later
    // providers are queried.
    return newInstance(clearPreferencesUseCaseProvider.get(), setAlarmUseCaseProvider.get(), fetchRemoteConfigUseCaseProvider.get(), checkFirstTimeEventUseCaseProvider.get());
  }

  public static ParallelInitializationUseCase_Factory create(
      Provider<ClearPreferencesUseCase> clearPreferencesUseCaseProvider,
      Provider<SetAlarmUseCase> setAlarmUseCaseProvider,
      Provider<FetchRemoteConfigUseCase> fetchRemoteConfigUseCaseProvider,
      Provider<CheckFirstTimeEventUseCase> checkFirstTimeEventUseCaseProvider) {
    return new ParallelInitializationUseCase_Factory(clearPreferencesUseCaseProvider, setAlarmUseCaseProvider, fetchRemoteConfigUseCaseProvider, checkFirstTimeEventUseCaseProvider);
  }

  public static ParallelInitializationUseCase newInstance(ClearPreferencesUseCase clearPreferencesUseCase,
      SetAlarmUseCase setAlarmUseCase, FetchRemoteConfigUseCase fetchRemoteConfigUseCase,
      CheckFirstTimeEventUseCase checkFirstTimeEventUseCase) {
    return new ParallelInitializationUseCase(clearPreferencesUseCase, setAlarmUseCase, fetchRemoteConfigUseCase, checkFirstTimeEventUseCase);
  }
}
