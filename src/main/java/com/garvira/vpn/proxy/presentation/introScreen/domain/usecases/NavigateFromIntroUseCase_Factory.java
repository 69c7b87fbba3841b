/*
 * Builds NavigateFromIntroUseCase from two dependencies, a NavigationService and a
 * SetLanguageShownUseCase, each obtained from its own provider. A component calls create() with
 * both providers, and each call makes a new factory. get() then resolves both providers and hands
 * the results to newInstance(), which calls the use case's constructor. Sharing of either
 * dependency follows the graph's scoping: NavigationService is @Singleton, while
 * SetLanguageShownUseCase is unscoped, so it is new for each use case.
 */
package com.garvira.vpn.proxy.presentation.introScreen.domain.usecases;

import com.garvira.vpn.proxy.presentation.introScreen.domain.services.NavigationService;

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
    "KotlinInternalInJava"
})
public final class NavigateFromIntroUseCase_Factory implements Factory<NavigateFromIntroUseCase> {
  // Deferred lookup: the service is not resolved until get() runs.
  private final Provider<NavigationService> navigationServiceProvider;

  // Unscoped on the other side, so each get() through this provider yields a new
  // SetLanguageShownUseCase.
  private final Provider<SetLanguageShownUseCase> setLanguageShownUseCaseProvider;

  public NavigateFromIntroUseCase_Factory(Provider<NavigationService> navigationServiceProvider,
      Provider<SetLanguageShownUseCase> setLanguageShownUseCaseProvider) {
    this.navigationServiceProvider = navigationServiceProvider;
    this.setLanguageShownUseCaseProvider = setLanguageShownUseCaseProvider;
  }

  @Override
  public NavigateFromIntroUseCase get() {
    // Java evaluates the arguments left to right, so the navigation provider is resolved before
    // the language provider; this order matters only if resolving either one has side effects.
    return newInstance(navigationServiceProvider.get(), setLanguageShownUseCaseProvider.get());
  }

  public static NavigateFromIntroUseCase_Factory create(
      Provider<NavigationService> navigationServiceProvider,
      Provider<SetLanguageShownUseCase> setLanguageShownUseCaseProvider) {
    return new NavigateFromIntroUseCase_Factory(navigationServiceProvider, setLanguageShownUseCaseProvider);
  }

  // Parameter order must match the use case constructor: navigation service first, then the
  // language-shown use case.
  public static NavigateFromIntroUseCase newInstance(NavigationService navigationService,
      SetLanguageShownUseCase setLanguageShownUseCase) {
    return new NavigateFromIntroUseCase(navigationService, setLanguageShownUseCase);
  }
}
