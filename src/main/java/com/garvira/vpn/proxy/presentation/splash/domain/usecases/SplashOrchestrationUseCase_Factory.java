/*
 * Builds SplashOrchestrationUseCase objects from sixteen providers. They cover split type saving,
 * UI setup, preference clearing, alarms, remote config, first-time events, date checks, purchase
 * observing, consent, ad setup and loading, navigation, connectivity checks and monitoring, splash
 * state and background ad loading. The constructor only stores the providers. Each get() call asks
 * every provider once, in the fixed parameter order, and hands the sixteen results to newInstance,
 * which calls the use case constructor. The factory keeps no other state, so the work done and the
 * objects shared by each get() depend entirely on how each provider is bound.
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
public final class SplashOrchestrationUseCase_Factory implements Factory<SplashOrchestrationUseCase> {
  // Like the fifteen fields after it, this provider stays unresolved until get(). Storing
  // providers rather than objects keeps factory construction free of work and lets each get() see
  // the current bindings.
  private final Provider<SaveSplitTypeUseCase> saveSplitTypeUseCaseProvider;

  private final Provider<SetupUIUseCase> setupUIUseCaseProvider;

  private final Provider<ClearPreferencesUseCase> clearPreferencesUseCaseProvider;

  // The alarm, remote config and preference clearing types are also requested by
  // RobustInitializationUseCase_Factory, so the same types reach the graph through both factories.
  private final Provider<SetAlarmUseCase> setAlarmUseCaseProvider;

  private final Provider<FetchRemoteConfigUseCase> fetchRemoteConfigUseCaseProvider;

  private final Provider<CheckFirstTimeEventUseCase> checkFirstTimeEventUseCaseProvider;

  // ShowDialogUseCase_Factory also needs DateTimeValidationUseCase. Whether the two factories see
  // one object depends on that binding's scope.
  private final Provider<DateTimeValidationUseCase> dateTimeValidationUseCaseProvider;

  private final Provider<PurchasedObserverUseCase> purchasedObserverUseCaseProvider;

  // ProcessConsentUseCase's constructor takes an InternetConnectivityUseCase, which this factory
  // also requests directly below. Unless that binding is scoped, the two may be separate objects.
  private final Provider<ProcessConsentUseCase> processConsentUseCaseProvider;

  private final Provider<InitializeAdsUseCase> initializeAdsUseCaseProvider;

  private final Provider<LoadAdUseCase> loadAdUseCaseProvider;

  private final Provider<NavigationUseCase> navigationUseCaseProvider;

  private final Provider<InternetConnectivityUseCase> internetConnectivityUseCaseProvider;

  private final Provider<InternetMonitoringUseCase> internetMonitoringUseCaseProvider;

  // SplashStateManager_Factory returns a new manager on every get(). Any sharing of one manager
  // between users therefore depends on the binding's scope, not on this class.
  private final Provider<SplashStateManager> splashStateManagerProvider;

  private final Provider<BackgroundAdLoaderUseCase> backgroundAdLoaderUseCaseProvider;

  // Callers pass the providers by position. All sixteen types differ, so a misordered call fails
  // to compile instead of silently mixing dependencies.
  public SplashOrchestrationUseCase_Factory(Provider<SaveSplitTypeUseCase> saveSplitTypeUseCaseProvider,
      Provider<SetupUIUseCase> setupUIUseCaseProvider,
      Provider<ClearPreferencesUseCase> clearPreferencesUseCaseProvider,
      Provider<SetAlarmUseCase> setAlarmUseCaseProvider,
      Provider<FetchRemoteConfigUseCase> fetchRemoteConfigUseCaseProvider,
      Provider<CheckFirstTimeEventUseCase> checkFirstTimeEventUseCaseProvider,
      Provider<DateTimeValidationUseCase> dateTimeValidationUseCaseProvider,
      Provider<PurchasedObserverUseCase> purchasedObserverUseCaseProvider,
      Provider<ProcessConsentUseCase> processConsentUseCaseProvider,
      Provider<InitializeAdsUseCase> initializeAdsUseCaseProvider,
      Provider<LoadAdUseCase> loadAdUseCaseProvider,
      Provider<NavigationUseCase> navigationUseCaseProvider,
      Provider<InternetConnectivityUseCase> internetConnectivityUseCaseProvider,
      Provider<InternetMonitoringUseCase> internetMonitoringUseCaseProvider,
      Provider<SplashStateManager> splashStateManagerProvider,
      Provider<BackgroundAdLoaderUseCase> backgroundAdLoaderUseCaseProvider) {
    // Plain assignments only. No provider is called here, so a provider that would fail does not
    // fail until get().
    this.saveSplitTypeUseCaseProvider = saveSplitTypeUseCaseProvider;
    this.setupUIUseCaseProvider = setupUIUseCaseProvider;
    this.clearPreferencesUseCaseProvider = clearPreferencesUseCaseProvider;
    this.setAlarmUseCaseProvider = setAlarmUseCaseProvider;
    this.fetchRemoteConfigUseCaseProvider = fetchRemoteConfigUseCaseProvider;
    this.checkFirstTimeEventUseCaseProvider = checkFirstTimeEventUseCaseProvider;
    this.dateTimeValidationUseCaseProvider = dateTimeValidationUseCaseProvider;
    this.purchasedObserverUseCaseProvider = purchasedObserverUseCaseProvider;
    this.processConsentUseCaseProvider = processConsentUseCaseProvider;
    this.initializeAdsUseCaseProvider = initializeAdsUseCaseProvider;
    this.loadAdUseCaseProvider = loadAdUseCaseProvider;
    this.navigationUseCaseProvider = navigationUseCaseProvider;
    this.internetConnectivityUseCaseProvider = internetConnectivityUseCaseProvider;
    this.internetMonitoringUseCaseProvider = internetMonitoringUseCaseProvider;
    this.splashStateManagerProvider = splashStateManagerProvider;
    this.backgroundAdLoaderUseCaseProvider = backgroundAdLoaderUseCaseProvider;
  }

  @Override
  public SplashOrchestrationUseCase get() {
    // Calls the providers left to right, from split type to background ad loader. If one throws,
    // the later providers are not asked and no use case is built. Otherwise a new
    // SplashOrchestrationUseCase is returned on every call.
    return newInstance(saveSplitTypeUseCaseProvider.get(), setupUIUseCaseProvider.get(), clearPreferencesUseCaseProvider.get(), setAlarmUseCaseProvider.get(), fetchRemoteConfigUseCaseProvider.get(), checkFirstTimeEventUseCaseProvider.get(), dateTimeValidationUseCaseProvider.get(), purchasedObserverUseCaseProvider.get(), processConsentUseCaseProvider.get(), initializeAdsUseCaseProvider.get(), loadAdUseCaseProvider.get(), navigationUseCaseProvider.get(), internetConnectivityUseCaseProvider.get(), internetMonitoringUseCaseProvider.get(), splashStateManagerProvider.get(), backgroundAdLoaderUseCaseProvider.get());
  }

  // Static wiring entry that simply forwards to the constructor and caches nothing.
  public static SplashOrchestrationUseCase_Factory create(
      Provider<SaveSplitTypeUseCase> saveSplitTypeUseCaseProvider,
      Provider<SetupUIUseCase> setupUIUseCaseProvider,
      Provider<ClearPreferencesUseCase> clearPreferencesUseCaseProvider,
      Provider<SetAlarmUseCase> setAlarmUseCaseProvider,
      Provider<FetchRemoteConfigUseCase> fetchRemoteConfigUseCaseProvider,
      Provider<CheckFirstTimeEventUseCase> checkFirstTimeEventUseCaseProvider,
      Provider<DateTimeValidationUseCase> dateTimeValidationUseCaseProvider,
      Provider<PurchasedObserverUseCase> purchasedObserverUseCaseProvider,
      Provider<ProcessConsentUseCase> processConsentUseCaseProvider,
      Provider<InitializeAdsUseCase> initializeAdsUseCaseProvider,
      Provider<LoadAdUseCase> loadAdUseCaseProvider,
      Provider<NavigationUseCase> navigationUseCaseProvider,
      Provider<InternetConnectivityUseCase> internetConnectivityUseCaseProvider,
      Provider<InternetMonitoringUseCase> internetMonitoringUseCaseProvider,
      Provider<SplashStateManager> splashStateManagerProvider,
      Provider<BackgroundAdLoaderUseCase> backgroundAdLoaderUseCaseProvider) {
    return new SplashOrchestrationUseCase_Factory(saveSplitTypeUseCaseProvider, setupUIUseCaseProvider, clearPreferencesUseCaseProvider, setAlarmUseCaseProvider, fetchRemoteConfigUseCaseProvider, checkFirstTimeEventUseCaseProvider, dateTimeValidationUseCaseProvider, purchasedObserverUseCaseProvider, processConsentUseCaseProvider, initializeAdsUseCaseProvider, loadAdUseCaseProvider, navigationUseCaseProvider, internetConnectivityUseCaseProvider, internetMonitoringUseCaseProvider, splashStateManagerProvider, backgroundAdLoaderUseCaseProvider);
  }

  // Lets callers that already hold all sixteen dependencies build the use case without any
  // providers.
  public static SplashOrchestrationUseCase newInstance(SaveSplitTypeUseCase saveSplitTypeUseCase,
      SetupUIUseCase setupUIUseCase, ClearPreferencesUseCase clearPreferencesUseCase,
      SetAlarmUseCase setAlarmUseCase, FetchRemoteConfigUseCase fetchRemoteConfigUseCase,
      CheckFirstTimeEventUseCase checkFirstTimeEventUseCase,
      DateTimeValidationUseCase dateTimeValidationUseCase,
      PurchasedObserverUseCase purchasedObserverUseCase,
      ProcessConsentUseCase processConsentUseCase, InitializeAdsUseCase initializeAdsUseCase,
      LoadAdUseCase loadAdUseCase, NavigationUseCase navigationUseCase,
      InternetConnectivityUseCase internetConnectivityUseCase,
      InternetMonitoringUseCase internetMonitoringUseCase, SplashStateManager splashStateManager,
      BackgroundAdLoaderUseCase backgroundAdLoaderUseCase) {
    return new SplashOrchestrationUseCase(saveSplitTypeUseCase, setupUIUseCase, clearPreferencesUseCase, setAlarmUseCase, fetchRemoteConfigUseCase, checkFirstTimeEventUseCase, dateTimeValidationUseCase, purchasedObserverUseCase, processConsentUseCase, initializeAdsUseCase, loadAdUseCase, navigationUseCase, internetConnectivityUseCase, internetMonitoringUseCase, splashStateManager, backgroundAdLoaderUseCase);
  }
}
