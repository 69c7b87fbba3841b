/*
 * Builds CountryListViewModel instances for Dagger. It stores one Provider for each constructor
 * dependency. Each get() call asks every provider for a value and passes all ten to the view
 * model's constructor through newInstance. The static create and newInstance methods let other
 * Dagger code build the factory or the view model without calling constructors directly. The
 * argument order in every method has to match CountryListViewModel's constructor.
 */
package com.garvira.vpn.proxy.presentation.countryList;

import android.app.Application;

import com.garvira.vpn.proxy.presentation.countryList.domain.repository.CountryListRepository;
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.CheckInternetConnectionUseCase;
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.CountryListAdUseCase;
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.GetCountryListUseCase;
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.HandleAnalyticsUseCase;
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.HandleNotificationPermissionUseCase;
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.HandleServerSuggestionUseCase;
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.SelectServerUseCase;
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.ShowPremiumDialogUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger metadata annotations: this factory declares no scope and no qualifiers. The suppression
 * covers unchecked and raw-type warnings from the generic Provider types.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountryListViewModel_Factory implements Factory<CountryListViewModel> {
  // The providers are stored rather than resolved, so each dependency is fetched only when get()
  // builds a view model.
  private final Provider<Application> applicationProvider;

  private final Provider<CountryListAdUseCase> countryListAdUseCaseProvider;

  private final Provider<GetCountryListUseCase> getCountryListUseCaseProvider;

  private final Provider<SelectServerUseCase> selectServerUseCaseProvider;

  private final Provider<CheckInternetConnectionUseCase> checkInternetConnectionUseCaseProvider;

  private final Provider<ShowPremiumDialogUseCase> showPremiumDialogUseCaseProvider;

  private final Provider<HandleServerSuggestionUseCase> handleServerSuggestionUseCaseProvider;

  private final Provider<HandleNotificationPermissionUseCase> handleNotificationPermissionUseCaseProvider;

  private final Provider<HandleAnalyticsUseCase> handleAnalyticsUseCaseProvider;

  private final Provider<CountryListRepository> repositoryProvider;

  // The constructor only stores the providers; no dependency is requested until get() runs.
  public CountryListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CountryListAdUseCase> countryListAdUseCaseProvider,
      Provider<GetCountryListUseCase> getCountryListUseCaseProvider,
      Provider<SelectServerUseCase> selectServerUseCaseProvider,
      Provider<CheckInternetConnectionUseCase> checkInternetConnectionUseCaseProvider,
      Provider<ShowPremiumDialogUseCase> showPremiumDialogUseCaseProvider,
      Provider<HandleServerSuggestionUseCase> handleServerSuggestionUseCaseProvider,
      Provider<HandleNotificationPermissionUseCase> handleNotificationPermissionUseCaseProvider,
      Provider<HandleAnalyticsUseCase> handleAnalyticsUseCaseProvider,
      Provider<CountryListRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.countryListAdUseCaseProvider = countryListAdUseCaseProvider;
    this.getCountryListUseCaseProvider = getCountryListUseCaseProvider;
    this.selectServerUseCaseProvider = selectServerUseCaseProvider;
    this.checkInternetConnectionUseCaseProvider = checkInternetConnectionUseCaseProvider;
    this.showPremiumDialogUseCaseProvider = showPremiumDialogUseCaseProvider;
    this.handleServerSuggestionUseCaseProvider = handleServerSuggestionUseCaseProvider;
    this.handleNotificationPermissionUseCaseProvider = handleNotificationPermissionUseCaseProvider;
    this.handleAnalyticsUseCaseProvider = handleAnalyticsUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CountryListViewModel get() {
    // Every call creates a new view model. Whether its dependencies are shared between calls
    // depends on each provider's own scoping, not on this class.
    return newInstance(applicationProvider.get(), countryListAdUseCaseProvider.get(), getCountryListUseCaseProvider.get(), selectServerUseCaseProvider.get(), checkInternetConnectionUseCaseProvider.get(), showPremiumDialogUseCaseProvider.get(), handleServerSuggestionUseCaseProvider.get(), handleNotificationPermissionUseCaseProvider.get(), handleAnalyticsUseCaseProvider.get(), repositoryProvider.get());
  }

  // Static counterpart of the constructor, taking the same providers in the same order.
  public static CountryListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CountryListAdUseCase> countryListAdUseCaseProvider,
      Provider<GetCountryListUseCase> getCountryListUseCaseProvider,
      Provider<SelectServerUseCase> selectServerUseCaseProvider,
      Provider<CheckInternetConnectionUseCase> checkInternetConnectionUseCaseProvider,
      Provider<ShowPremiumDialogUseCase> showPremiumDialogUseCaseProvider,
      Provider<HandleServerSuggestionUseCase> handleServerSuggestionUseCaseProvider,
      Provider<HandleNotificationPermissionUseCase> handleNotificationPermissionUseCaseProvider,
      Provider<HandleAnalyticsUseCase> handleAnalyticsUseCaseProvider,
      Provider<CountryListRepository> repositoryProvider) {
    return new CountryListViewModel_Factory(applicationProvider, countryListAdUseCaseProvider, getCountryListUseCaseProvider, selectServerUseCaseProvider, checkInternetConnectionUseCaseProvider, showPremiumDialogUseCaseProvider, handleServerSuggestionUseCaseProvider, handleNotificationPermissionUseCaseProvider, handleAnalyticsUseCaseProvider, repositoryProvider);
  }

  // Builds the view model straight from dependencies that are already resolved. Several parameters
  // have similar use-case types, so their order has to stay aligned with CountryListViewModel's
  // constructor.
  public static CountryListViewModel newInstance(Application application,
      CountryListAdUseCase countryListAdUseCase, GetCountryListUseCase getCountryListUseCase,
      SelectServerUseCase selectServerUseCase,
      CheckInternetConnectionUseCase checkInternetConnectionUseCase,
      ShowPremiumDialogUseCase showPremiumDialogUseCase,
      HandleServerSuggestionUseCase handleServerSuggestionUseCase,
      HandleNotificationPermissionUseCase handleNotificationPermissionUseCase,
      HandleAnalyticsUseCase handleAnalyticsUseCase, CountryListRepository repository) {
    return new CountryListViewModel(application, countryListAdUseCase, getCountryListUseCase, selectServerUseCase, checkInternetConnectionUseCase, showPremiumDialogUseCase, handleServerSuggestionUseCase, handleNotificationPermissionUseCase, handleAnalyticsUseCase, repository);
  }
}
