/*
 * Builds IntroViewModel from six providers: two services and four use cases. create and the
 * constructor only store the providers. get pulls one value from each provider, in the order the
 * fields are declared, and passes them to newInstance, which calls the view model constructor. A
 * provider is not consulted until get runs, so an unresolved or failing dependency shows up only
 * when a view model is requested.
 */
package com.garvira.vpn.proxy.presentation.introScreen.presentation;

import com.garvira.vpn.proxy.presentation.introScreen.domain.services.AnalyticsService;
import com.garvira.vpn.proxy.presentation.introScreen.domain.services.NavigationService;
import com.garvira.vpn.proxy.presentation.introScreen.domain.usecases.ApplyLanguageUseCase;
import com.garvira.vpn.proxy.presentation.introScreen.domain.usecases.GetIntroScreenUseCase;
import com.garvira.vpn.proxy.presentation.introScreen.domain.usecases.NavigateFromIntroUseCase;
import com.garvira.vpn.proxy.presentation.introScreen.domain.usecases.SetOnBoardingShownUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IntroViewModel_Factory implements Factory<IntroViewModel> {
  /**
   * Each provider field holds one constructor argument; the parameter order here matches the order
   * of IntroViewModel's constructor.
   */
  private final Provider<GetIntroScreenUseCase> getIntroScreensUseCaseProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ApplyLanguageUseCase> applyLanguageUseCaseProvider;

  private final Provider<NavigateFromIntroUseCase> navigateFromIntroUseCaseProvider;

  private final Provider<SetOnBoardingShownUseCase> setOnBoardingShownUseCaseProvider;

  public IntroViewModel_Factory(
      Provider<GetIntroScreenUseCase> getIntroScreensUseCaseProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplyLanguageUseCase> applyLanguageUseCaseProvider,
      Provider<NavigateFromIntroUseCase> navigateFromIntroUseCaseProvider,
      Provider<SetOnBoardingShownUseCase> setOnBoardingShownUseCaseProvider) {
    this.getIntroScreensUseCaseProvider = getIntroScreensUseCaseProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.applyLanguageUseCaseProvider = applyLanguageUseCaseProvider;
    this.navigateFromIntroUseCaseProvider = navigateFromIntroUseCaseProvider;
    this.setOnBoardingShownUseCaseProvider = setOnBoardingShownUseCaseProvider;
  }

  @Override
  public IntroViewModel get() {
    // Builds a new view model on each call; no instance is cached here.
    return newInstance(getIntroScreensUseCaseProvider.get(), navigationServiceProvider.get(), analyticsServiceProvider.get(), applyLanguageUseCaseProvider.get(), navigateFromIntroUseCaseProvider.get(), setOnBoardingShownUseCaseProvider.get());
  }

  /**
   * Static creator with the same argument order as the constructor, so callers do not use new
   * directly.
   */
  public static IntroViewModel_Factory create(
      Provider<GetIntroScreenUseCase> getIntroScreensUseCaseProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ApplyLanguageUseCase> applyLanguageUseCaseProvider,
      Provider<NavigateFromIntroUseCase> navigateFromIntroUseCaseProvider,
      Provider<SetOnBoardingShownUseCase> setOnBoardingShownUseCaseProvider) {
    return new IntroViewModel_Factory(getIntroScreensUseCaseProvider, navigationServiceProvider, analyticsServiceProvider, applyLanguageUseCaseProvider, navigateFromIntroUseCaseProvider, setOnBoardingShownUseCaseProvider);
  }

  /**
   * Direct constructor call with no provider lookup, so callers can pass ready-made dependencies.
   */
  public static IntroViewModel newInstance(GetIntroScreenUseCase getIntroScreensUseCase,
      NavigationService navigationService, AnalyticsService analyticsService,
      ApplyLanguageUseCase applyLanguageUseCase,
      NavigateFromIntroUseCase navigateFromIntroUseCase,
      SetOnBoardingShownUseCase setOnBoardingShownUseCase) {
    return new IntroViewModel(getIntroScreensUseCase, navigationService, analyticsService, applyLanguageUseCase, navigateFromIntroUseCase, setOnBoardingShownUseCase);
  }
}
