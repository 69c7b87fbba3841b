/*
 * Dagger factory that builds LanguageViewModel from six providers: the available-languages,
 * current-language, change-language and language-shown use cases plus the analytics and navigation
 * services. get() asks every provider for a value and passes them in that fixed order to
 * newInstance, which calls the constructor. Hilt's ViewModel map reaches this factory through the
 * binding in LanguageViewModel_HiltModules.
 */
package com.garvira.vpn.proxy.presentation.language.presentation;

import com.garvira.vpn.proxy.presentation.language.domain.services.LanguageAnalyticsService;
import com.garvira.vpn.proxy.presentation.language.domain.services.LanguageNavigationService;
import com.garvira.vpn.proxy.presentation.language.domain.usecases.ChangeLanguageUseCase;
import com.garvira.vpn.proxy.presentation.language.domain.usecases.GetAvailableLanguagesUseCase;
import com.garvira.vpn.proxy.presentation.language.domain.usecases.GetCurrentLanguageUseCase;
import com.garvira.vpn.proxy.presentation.language.domain.usecases.SetLanguageShownUseCase;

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
    "rawtypes"
})
public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  // Each provider field is assigned once in the constructor and only read in get().
  private final Provider<GetAvailableLanguagesUseCase> getAvailableLanguagesUseCaseProvider;

  private final Provider<GetCurrentLanguageUseCase> getCurrentLanguageUseCaseProvider;

  private final Provider<ChangeLanguageUseCase> changeLanguageUseCaseProvider;

  private final Provider<SetLanguageShownUseCase> setLanguageShownUseCaseProvider;

  private final Provider<LanguageAnalyticsService> analyticsServiceProvider;

  private final Provider<LanguageNavigationService> navigationServiceProvider;

  public LanguageViewModel_Factory(
      Provider<GetAvailableLanguagesUseCase> getAvailableLanguagesUseCaseProvider,
      Provider<GetCurrentLanguageUseCase> getCurrentLanguageUseCaseProvider,
      Provider<ChangeLanguageUseCase> changeLanguageUseCaseProvider,
      Provider<SetLanguageShownUseCase> setLanguageShownUseCaseProvider,
      Provider<LanguageAnalyticsService> analyticsServiceProvider,
      Provider<LanguageNavigationService> navigationServiceProvider) {
    this.getAvailableLanguagesUseCaseProvider = getAvailableLanguagesUseCaseProvider;
    this.getCurrentLanguageUseCaseProvider = getCurrentLanguageUseCaseProvider;
    this.changeLanguageUseCaseProvider = changeLanguageUseCaseProvider;
    this.setLanguageShownUseCaseProvider = setLanguageShownUseCaseProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.navigationServiceProvider = navigationServiceProvider;
  }

  // No caching here: every call asks all six providers and builds a new LanguageViewModel, so two
  // calls give two distinct instances unless something upstream keeps one.
  @Override
  public LanguageViewModel get() {
    // Argument order must match newInstance's parameter list exactly; swapping two providers of
    // different types would not compile, but the order is what maps each provider to its
    // constructor slot.
    return newInstance(getAvailableLanguagesUseCaseProvider.get(), getCurrentLanguageUseCaseProvider.get(), changeLanguageUseCaseProvider.get(), setLanguageShownUseCaseProvider.get(), analyticsServiceProvider.get(), navigationServiceProvider.get());
  }

  // Static entry point generated components use instead of the constructor; it only stores the
  // providers and creates nothing yet.
  public static LanguageViewModel_Factory create(
      Provider<GetAvailableLanguagesUseCase> getAvailableLanguagesUseCaseProvider,
      Provider<GetCurrentLanguageUseCase> getCurrentLanguageUseCaseProvider,
      Provider<ChangeLanguageUseCase> changeLanguageUseCaseProvider,
      Provider<SetLanguageShownUseCase> setLanguageShownUseCaseProvider,
      Provider<LanguageAnalyticsService> analyticsServiceProvider,
      Provider<LanguageNavigationService> navigationServiceProvider) {
    return new LanguageViewModel_Factory(getAvailableLanguagesUseCaseProvider, getCurrentLanguageUseCaseProvider, changeLanguageUseCaseProvider, setLanguageShownUseCaseProvider, analyticsServiceProvider, navigationServiceProvider);
  }

  // Lets callers that already hold the dependencies construct the ViewModel directly, skipping
  // providers.
  public static LanguageViewModel newInstance(
      GetAvailableLanguagesUseCase getAvailableLanguagesUseCase,
      GetCurrentLanguageUseCase getCurrentLanguageUseCase,
      ChangeLanguageUseCase changeLanguageUseCase,
      SetLanguageShownUseCase setLanguageShownUseCase, LanguageAnalyticsService analyticsService,
      LanguageNavigationService navigationService) {
    return new LanguageViewModel(getAvailableLanguagesUseCase, getCurrentLanguageUseCase, changeLanguageUseCase, setLanguageShownUseCase, analyticsService, navigationService);
  }
}
