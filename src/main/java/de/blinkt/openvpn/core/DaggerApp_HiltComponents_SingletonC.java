/*
 * Builds and hands out the app's objects through a tree of dependency-injection components. A
 * single SingletonCImpl sits at the root, and ActivityRetainedCImpl and ServiceCImpl are built
 * from it. ActivityCImpl is built under a retained component, and FragmentCImpl under an activity,
 * while the activity's view-model factory builds ViewModelCImpl. Each component creates objects
 * through a SwitchingProvider, whose integer id selects one constructor or factory call. Providers
 * wrapped in DoubleCheck cache their first result, so that instance is shared for the life of the
 * component. Builders check that their required Android object was set, then construct the child
 * with references to its parents, and activities and the VPN service receive fields through the
 * inject methods.
 */
package de.blinkt.openvpn.core;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.garvira.vpn.proxy.appLevel.notification.SelfNotificationReceiver;
import com.garvira.vpn.proxy.data.ApiService;
import com.garvira.vpn.proxy.di.CoroutineModule_ProvidesIoDispatcherFactory;
import com.garvira.vpn.proxy.di.CoroutineModule_ProvidesMainDispatcherFactory;
import com.garvira.vpn.proxy.di.DataModule_ProvidesRepositoryFactory;
import com.garvira.vpn.proxy.di.ModuleForNetwork_ProvideApiServiceCountryListFactory;
import com.garvira.vpn.proxy.di.ModuleForNetwork_ProvideApiServiceWithAuthFactory;
import com.garvira.vpn.proxy.di.ModuleForNetwork_ProvideApiServiceWithoutAuthFactory;
import com.garvira.vpn.proxy.di.ModuleForNetwork_ProvideRetrofitCountryListFactory;
import com.garvira.vpn.proxy.di.ModuleForNetwork_ProvideRetrofitWithAuthFactory;
import com.garvira.vpn.proxy.di.ModuleForNetwork_ProvideRetrofitWithoutAuthFactory;
import com.garvira.vpn.proxy.domain.repository.RemoteRepository;
import com.garvira.vpn.proxy.domain.usecases.serversList.ServersListUseCase;
import com.garvira.vpn.proxy.domain.usecases.userRegistration.UserRegistrationUseCase;
import com.garvira.vpn.proxy.feature.speedTest.StartSpeedTestActivity;
import com.garvira.vpn.proxy.feature.speedTest.StartSpeedTestActivity_MembersInjector;
import com.garvira.vpn.proxy.presentation.connectedScreen.ConnectedActivity;
import com.garvira.vpn.proxy.presentation.connectedScreen.ConnectedActivity_MembersInjector;
import com.garvira.vpn.proxy.presentation.connectedScreen.data.datasource.ConnectedLocalDataSource;
import com.garvira.vpn.proxy.presentation.connectedScreen.data.datasource.VpnServiceDataSource;
import com.garvira.vpn.proxy.presentation.connectedScreen.data.repository.ConnectedRepositoryImpl;
import com.garvira.vpn.proxy.presentation.connectedScreen.data.repository.TimerRepositoryImpl;
import com.garvira.vpn.proxy.presentation.connectedScreen.data.repository.VpnServiceRepositoryImpl;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.ConnectedRepository;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.TimerRepository;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.VpnServiceRepository;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.AdManagementUseCase;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.BindVpnServiceUseCase;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.CheckBoosterStatusUseCase;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.CheckPremiumStatusUseCase;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.ExtendConnectionTimeUseCase;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.GetConnectionDataUseCase;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.SetBoosterUsedUseCase;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.UnbindVpnServiceUseCase;
import com.garvira.vpn.proxy.presentation.connectedScreen.presentation.ConnectedViewModel;
import com.garvira.vpn.proxy.presentation.connectedScreen.presentation.ConnectedViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.connectedScreen.presentation.ConnectedViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garvira.vpn.proxy.presentation.connectionReport.ConnectionReportViewModel;
import com.garvira.vpn.proxy.presentation.connectionReport.ConnectionReportViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.connectionReport.ConnectionReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garvira.vpn.proxy.presentation.connectionReport.data.datasource.ConnectionReportLocalDataSource;
import com.garvira.vpn.proxy.presentation.connectionReport.data.repository.ConnectionReportRepositoryImpl;
import com.garvira.vpn.proxy.presentation.connectionReport.domain.repository.ConnectionReportRepository;
import com.garvira.vpn.proxy.presentation.connectionReport.domain.usecases.ConnectionReportAdUseCase;
import com.garvira.vpn.proxy.presentation.connectionReport.presentation.ConnectionReportActivity;
import com.garvira.vpn.proxy.presentation.countryList.CountryListActivity;
import com.garvira.vpn.proxy.presentation.countryList.CountryListViewModel;
import com.garvira.vpn.proxy.presentation.countryList.CountryListViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.countryList.CountryListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garvira.vpn.proxy.presentation.countryList.data.datasource.CountryListLocalDataSource;
import com.garvira.vpn.proxy.presentation.countryList.data.repository.CountryListRepositoryImpl;
import com.garvira.vpn.proxy.presentation.countryList.domain.repository.CountryListRepository;
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.CheckInternetConnectionUseCase;
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.CountryListAdUseCase;
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.GetCountryListUseCase;
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.HandleAnalyticsUseCase;
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.HandleNotificationPermissionUseCase;
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.HandleServerSuggestionUseCase;
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.SelectServerUseCase;
import com.garvira.vpn.proxy.presentation.countryList.domain.usecases.ShowPremiumDialogUseCase;
import com.garvira.vpn.proxy.presentation.dialog.AppUpdateDialogFragment;
import com.garvira.vpn.proxy.presentation.dialog.PremiumOfferDialogFragment;
import com.garvira.vpn.proxy.presentation.dialog.ProCongratsDialogFragment;
import com.garvira.vpn.proxy.presentation.dialog.ProCongratsViewModel;
import com.garvira.vpn.proxy.presentation.dialog.ProCongratsViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.dialog.ProCongratsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garvira.vpn.proxy.presentation.dialog.appBottomSheets.AppSheetDialogFragment;
import com.garvira.vpn.proxy.presentation.dialog.appDialog.AppBottomSheetDialogFragment;
import com.garvira.vpn.proxy.presentation.dialog.appDialog.AppDialogsViewModel;
import com.garvira.vpn.proxy.presentation.dialog.appDialog.AppDialogsViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.dialog.appDialog.AppDialogsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionDialogFragment;
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionViewModel;
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garvira.vpn.proxy.presentation.introScreen.data.dataSources.IntroLocalDataSource;
import com.garvira.vpn.proxy.presentation.introScreen.data.repositories.IntroRepositoryImpl;
import com.garvira.vpn.proxy.presentation.introScreen.data.services.FirebaseConfigService;
import com.garvira.vpn.proxy.presentation.introScreen.di.IntroModule_Companion_ProvideAnalyticsServiceFactory;
import com.garvira.vpn.proxy.presentation.introScreen.di.IntroModule_Companion_ProvideNavigationServiceFactory;
import com.garvira.vpn.proxy.presentation.introScreen.domain.repositories.IntroRepository;
import com.garvira.vpn.proxy.presentation.introScreen.domain.services.AnalyticsService;
import com.garvira.vpn.proxy.presentation.introScreen.domain.services.NavigationService;
import com.garvira.vpn.proxy.presentation.introScreen.domain.usecases.ApplyLanguageUseCase;
import com.garvira.vpn.proxy.presentation.introScreen.domain.usecases.GetIntroScreenUseCase;
import com.garvira.vpn.proxy.presentation.introScreen.domain.usecases.NavigateFromIntroUseCase;
import com.garvira.vpn.proxy.presentation.introScreen.domain.usecases.SetLanguageShownUseCase;
import com.garvira.vpn.proxy.presentation.introScreen.domain.usecases.SetOnBoardingShownUseCase;
import com.garvira.vpn.proxy.presentation.introScreen.presentation.IntroActivity;
import com.garvira.vpn.proxy.presentation.introScreen.presentation.IntroActivity_MembersInjector;
import com.garvira.vpn.proxy.presentation.introScreen.presentation.IntroViewModel;
import com.garvira.vpn.proxy.presentation.introScreen.presentation.IntroViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.introScreen.presentation.IntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garvira.vpn.proxy.presentation.language.data.dataSources.LanguageLocalDataSource;
import com.garvira.vpn.proxy.presentation.language.data.repositories.LanguageRepositoryImpl;
import com.garvira.vpn.proxy.presentation.language.data.services.LanguageFirebaseConfigService;
import com.garvira.vpn.proxy.presentation.language.di.LanguageModule_Companion_ProvideLanguageAnalyticsServiceFactory;
import com.garvira.vpn.proxy.presentation.language.di.LanguageModule_Companion_ProvideLanguageFirebaseConfigServiceFactory;
import com.garvira.vpn.proxy.presentation.language.di.LanguageModule_Companion_ProvideLanguageNavigationServiceFactory;
import com.garvira.vpn.proxy.presentation.language.domain.repositories.LanguageRepository;
import com.garvira.vpn.proxy.presentation.language.domain.services.LanguageAnalyticsService;
import com.garvira.vpn.proxy.presentation.language.domain.services.LanguageNavigationService;
import com.garvira.vpn.proxy.presentation.language.domain.usecases.ChangeLanguageUseCase;
import com.garvira.vpn.proxy.presentation.language.domain.usecases.GetAvailableLanguagesUseCase;
import com.garvira.vpn.proxy.presentation.language.domain.usecases.GetCurrentLanguageUseCase;
import com.garvira.vpn.proxy.presentation.language.presentation.LanguageActivity;
import com.garvira.vpn.proxy.presentation.language.presentation.LanguageActivity_MembersInjector;
import com.garvira.vpn.proxy.presentation.language.presentation.LanguageViewModel;
import com.garvira.vpn.proxy.presentation.language.presentation.LanguageViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.language.presentation.LanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity;
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity_MembersInjector;
import com.garvira.vpn.proxy.presentation.mainActivity.MainViewModel;
import com.garvira.vpn.proxy.presentation.mainActivity.MainViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.mainActivity.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garvira.vpn.proxy.presentation.mainActivity.di.VpnTimeModule;
import com.garvira.vpn.proxy.presentation.mainActivity.di.VpnTimeModule_ProvideVpnTimeViewModelFactory;
import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.ServerManagementUseCase;
import com.garvira.vpn.proxy.presentation.mainActivity.presentation.MainActivityViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.mainActivity.presentation.MainActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garvira.vpn.proxy.presentation.mainActivity.services.VpnHandlerService;
import com.garvira.vpn.proxy.presentation.mainActivity.services.VpnHandlerService_MembersInjector;
import com.garvira.vpn.proxy.presentation.serversPerformance.domain.usecases.IntegratePerformanceTestUseCase;
import com.garvira.vpn.proxy.presentation.settings.SettingActivity;
import com.garvira.vpn.proxy.presentation.speedTest.SpeedTestAdsActivity;
import com.garvira.vpn.proxy.presentation.speedTest.SpeedTestAdsActivity_MembersInjector;
import com.garvira.vpn.proxy.presentation.speedTest.delegate.SpeedTestDelegateImpl;
import com.garvira.vpn.proxy.presentation.splash.SplashActivity;
import com.garvira.vpn.proxy.presentation.splash.SplashActivity_MembersInjector;
import com.garvira.vpn.proxy.presentation.splash.SplashViewModel;
import com.garvira.vpn.proxy.presentation.splash.SplashViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.splash.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garvira.vpn.proxy.presentation.splash.data.repository.SplashRepositoryImpl;
import com.garvira.vpn.proxy.presentation.splash.domain.repository.SplashRepository;
import com.garvira.vpn.proxy.presentation.splash.domain.usecases.DateTimeValidationUseCase;
import com.garvira.vpn.proxy.presentation.splash.domain.usecases.SplashInitializationUseCase;
import com.garvira.vpn.proxy.presentation.splash.domain.usecases.SplashTimeoutUseCase;
import com.garvira.vpn.proxy.presentation.splitTunneling.SplitActivity;
import com.garvira.vpn.proxy.presentation.splitTunneling.SplitViewModel;
import com.garvira.vpn.proxy.presentation.splitTunneling.SplitViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.splitTunneling.SplitViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionActivity;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionActivity_MembersInjector;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourThreeActivity;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourThreeActivity_MembersInjector;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourTwoActivity;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourTwoActivity_MembersInjector;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionManagementActivity;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionManagementFragment;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionViewModel;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.garvira.vpn.proxy.presentation.subscription.delegates.SubscriptionDelegatesImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import retrofit2.Retrofit;

/**
 * Holds every component and builder as a nested static class. Only SingletonCImpl owns modules;
 * the child components reach modules and app-wide providers through the SingletonCImpl reference
 * they are given.
 */
@DaggerGenerated
public final class DaggerApp_HiltComponents_SingletonC {

  /**
   * Carries the three module objects that the SingletonCImpl constructor takes, as plain public
   * fields with no methods of their own.
   */
  public static final class Builder {
    public ApplicationContextModule applicationContextModule;

    public VpnTimeModule vpnTimeModule;

    /**
     * This is a different class from the VpnTimeModule field above. It lives in the
     * mainActivity.services package, so it is spelled out in full.
     */
    public com.garvira.vpn.proxy.presentation.mainActivity.services.VpnTimeModule serviceVpnTimeModule;

  }

  /**
   * Root component: it holds the application-wide modules and every singleton provider. It is
   * passed to each child component and builder so they can reach these shared instances. Each
   * provider wrapped here caches one instance per SingletonCImpl.
   */
  public static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * Supplies both the Context and the Application handed to constructors. Every binding that
     * needs either one reads it from this field at get() time, not at construction.
     */
    public final ApplicationContextModule applicationContextModule;
 /**
  * Read by binding id 12 only.
  */
 public final com.garvira.vpn.proxy.presentation.mainActivity.services.VpnTimeModule serviceVpnTimeModule;
 /**
  * Read by binding id 0 only, which yields the shared MainViewModel.
  */
 public final VpnTimeModule vpnTimeModule;

     /**
      * Self-reference handed to every SwitchingProvider and builder. It is already set when the
      * constructor body runs, because Java runs field initializers before the constructor body.
      */
     public final SingletonCImpl singletonComponent = this;
     // Never assigned.
     public Provider splashRepositoryBindingProvider;
     /**
      * Cached result of binding id 0. The same MainViewModel goes to ConnectedActivity,
      * MainActivity, SplashActivity and VpnHandlerService, and it also fills the view-model map
      * under the MainViewModel key.
      */
     public Provider mainViewModelProvider;
     /**
      * Cached per SingletonCImpl and injected into IntroActivity. The language variant on the next
      * line goes to LanguageActivity.
      */
     public Provider firebaseConfigServiceProvider;
     public Provider languageFirebaseConfigServiceProvider;
     /**
      * Shared by every VpnServiceRepositoryImpl built in the view-model component (id 4 there), so
      * all connected-screen view models reach one data source object.
      */
     public Provider vpnServiceDataSourceProvider;
     public Provider introLocalDataSourceProvider;
     /**
      * Cached IntroRepository (id 4), built on the cached IntroLocalDataSource (id 5).
      * IntroViewModel wraps it in a new GetIntroScreenUseCase each time.
      */
     public Provider introRepositoryProvider;
     public Provider navigationServiceProvider;
     public Provider analyticsServiceProvider;
     public Provider languageLocalDataSourceProvider;
     /**
      * Cached LanguageRepository (id 8), built over LanguageLocalDataSource (id 9).
      * LanguageViewModel passes this one instance to all four of its use cases.
      */
     public Provider languageRepositoryProvider;
     public Provider languageAnalyticsServiceProvider;
     public Provider languageNavigationServiceProvider;
     /**
      * Cached result of binding id 12. It is exposed in the view-model map under the
      * MainActivityViewModel key, so that view model is one shared instance rather than a new one
      * per request.
      */
     public Provider mainActivityViewModelProvider;
     /**
      * Three Retrofit/ApiService pairs, each ApiService built from its own Retrofit. Ids 15/16 are
      * without auth, 17/18 with auth, and 19/20 for the country list. All three ApiService objects
      * end up inside the one RemoteRepository.
      */
     public Provider retrofitWithoutAuthProvider;
     public Provider apiServiceWithoutAuthProvider;
     public Provider retrofitWithAuthProvider;
     public Provider apiServiceWithAuthProvider;
     public Provider retrofitCountryListProvider;
     public Provider apiServiceCountryListProvider;
     /**
      * Cached RemoteRepository (id 14). SplashRepository passes this same instance to both its
      * UserRegistrationUseCase and its ServersListUseCase.
      */
     public Provider repositoryProvider;
     /**
      * Cached SplashRepository (id 13). Both SplashInitializationUseCase and
      * DateTimeValidationUseCase in every SplashViewModel receive this one instance.
      */
     public Provider splashRepositoryProvider;
     /**
      * Cached SplashTimeoutUseCase (id 21), so every SplashViewModel shares one timeout use case.
      */
     public Provider splashTimeoutUseCaseProvider;

    /**
     * Stores the modules and then wires the providers. No binding is built here, because
     * DoubleCheck and SwitchingProvider defer all construction until the first get().
     */
    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        VpnTimeModule vpnTimeModuleParam,
        com.garvira.vpn.proxy.presentation.mainActivity.services.VpnTimeModule serviceVpnTimeModuleParam) {

      this.applicationContextModule = applicationContextModuleParam;
      this.serviceVpnTimeModule = serviceVpnTimeModuleParam;
      this.vpnTimeModule = vpnTimeModuleParam;
      // Must follow the field assignments above. SwitchingProvider cases read
      // applicationContextModule and both VpnTimeModule fields, so those fields must be set before
      // any provider could run.
      initialize(applicationContextModuleParam, vpnTimeModuleParam, serviceVpnTimeModuleParam);

    }

    /**
     * Assigns each provider field that SwitchingProvider reads, and wraps each one in DoubleCheck,
     * so every binding here is built lazily and cached. The order need not follow the ids; for
     * example, id 5 is set before id 4. This works because get() reads sibling provider fields
     * only when called, so what matters is that this method finishes before any get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final VpnTimeModule vpnTimeModuleParam,
        final com.garvira.vpn.proxy.presentation.mainActivity.services.VpnTimeModule serviceVpnTimeModuleParam) {
      // DoubleCheck runs the wrapped SwitchingProvider at most once, even with several threads
      // calling, and returns that same result on later calls.
      this.mainViewModelProvider = DoubleCheck.provider(new SwitchingProvider<MainViewModel>(singletonComponent, 0));
      this.firebaseConfigServiceProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseConfigService>(singletonComponent, 1));
      this.languageFirebaseConfigServiceProvider = DoubleCheck.provider(new SwitchingProvider<LanguageFirebaseConfigService>(singletonComponent, 2));
      this.vpnServiceDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<VpnServiceDataSource>(singletonComponent, 3));
      // Dependencies are assigned before their users here (id 5 before id 4, id 9 before id 8,
      // Retrofit before ApiService). The lazy reads in get() mean this order is not required for
      // correctness.
      this.introLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<IntroLocalDataSource>(singletonComponent, 5));
      this.introRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IntroRepository>(singletonComponent, 4));
      this.navigationServiceProvider = DoubleCheck.provider(new SwitchingProvider<NavigationService>(singletonComponent, 6));
      this.analyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsService>(singletonComponent, 7));
      this.languageLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LanguageLocalDataSource>(singletonComponent, 9));
      this.languageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LanguageRepository>(singletonComponent, 8));
      this.languageAnalyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<LanguageAnalyticsService>(singletonComponent, 10));
      this.languageNavigationServiceProvider = DoubleCheck.provider(new SwitchingProvider<LanguageNavigationService>(singletonComponent, 11));
      // Uses a diamond with no explicit type argument. The type of the result is fixed by case 12
      // in SwitchingProvider.get().
      this.mainActivityViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, 12));
      this.retrofitWithoutAuthProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonComponent, 16));
      this.apiServiceWithoutAuthProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonComponent, 15));
      this.retrofitWithAuthProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonComponent, 18));
      this.apiServiceWithAuthProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonComponent, 17));
      this.retrofitCountryListProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonComponent, 20));
      this.apiServiceCountryListProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonComponent, 19));
      // Depends on all three ApiService providers above, and through them on all three Retrofit
      // providers.
      this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<RemoteRepository>(singletonComponent, 14));
      this.splashRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SplashRepository>(singletonComponent, 13));
      this.splashTimeoutUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SplashTimeoutUseCase>(singletonComponent, 21));
    }

    @Override
    public void injectApp(App arg0) {
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Each call returns a fresh builder. Each build() on it produces a new ActivityRetainedCImpl
     * with its own cached lifecycle.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonComponent);
    }

    /**
     * Each call returns a fresh ServiceCBuilder bound to this component. The ServiceCImpl it
     * builds fills VpnHandlerService from this component's providers.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonComponent);
    }

    @Override
    public void injectSelfNotificationReceiver(SelfNotificationReceiver arg0) {
    }

    /**
     * One provider class serves all singleton bindings: the id chosen at construction picks a case
     * in get(). Adding a binding therefore means adding a case here and a matching provider with
     * that id in initialize(). The class holds no cache of its own; caching comes only from the
     * DoubleCheck wrapper around it.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      /**
       * Binding number. Ids 0 to 21 are used in initialize(); any other value reaches the
       * AssertionError default.
       */
      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case builds a new object on every call. Dependencies that are themselves cached
        // singletons are fetched through singletonCImpl's providers. For example, id 4 calls the
        // id-5 provider rather than constructing IntroLocalDataSource itself, so the repository
        // and any other user share one data source.
        switch (id) {
          case 0: // com.garvira.vpn.proxy.presentation.mainActivity.MainViewModel 
          // Builds MainViewModel through the mainActivity.di VpnTimeModule with the application
          // Context. Compare id 12, which uses the services-package module of the same simple
          // name.
          return (T) VpnTimeModule_ProvideVpnTimeViewModelFactory.provideVpnTimeViewModel(singletonCImpl.vpnTimeModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // com.garvira.vpn.proxy.presentation.introScreen.data.services.FirebaseConfigService 
          // Created with no arguments; because the provider is cached, IntroActivity instances all
          // share this one object.
          return (T) new FirebaseConfigService();

          case 2: // com.garvira.vpn.proxy.presentation.language.data.services.LanguageFirebaseConfigService 
          return (T) LanguageModule_Companion_ProvideLanguageFirebaseConfigServiceFactory.provideLanguageFirebaseConfigService();

          case 3: // com.garvira.vpn.proxy.presentation.connectedScreen.data.datasource.VpnServiceDataSource 
          // The Context comes from the application module, not from any activity, so this single
          // cached instance is not tied to one screen.
          return (T) new VpnServiceDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.garvira.vpn.proxy.presentation.introScreen.domain.repositories.IntroRepository 
          // Reads the id-5 provider, so the first get() here also creates IntroLocalDataSource,
          // and later calls reuse it.
          return (T) new IntroRepositoryImpl((IntroLocalDataSource) singletonCImpl.introLocalDataSourceProvider.get());

          case 5: // com.garvira.vpn.proxy.presentation.introScreen.data.dataSources.IntroLocalDataSource 
          return (T) new IntroLocalDataSource();

          case 6: // com.garvira.vpn.proxy.presentation.introScreen.domain.services.NavigationService 
          return (T) IntroModule_Companion_ProvideNavigationServiceFactory.provideNavigationService();

          case 7: // com.garvira.vpn.proxy.presentation.introScreen.domain.services.AnalyticsService 
          return (T) IntroModule_Companion_ProvideAnalyticsServiceFactory.provideAnalyticsService();

          case 8: // com.garvira.vpn.proxy.presentation.language.domain.repositories.LanguageRepository 
          // Mirrors id 4 for the language feature: the repository is built on the cached id-9 data
          // source.
          return (T) new LanguageRepositoryImpl((LanguageLocalDataSource) singletonCImpl.languageLocalDataSourceProvider.get());

          case 9: // com.garvira.vpn.proxy.presentation.language.data.dataSources.LanguageLocalDataSource 
          return (T) new LanguageLocalDataSource();

          case 10: // com.garvira.vpn.proxy.presentation.language.domain.services.LanguageAnalyticsService 
          return (T) LanguageModule_Companion_ProvideLanguageAnalyticsServiceFactory.provideLanguageAnalyticsService();

          case 11: // com.garvira.vpn.proxy.presentation.language.domain.services.LanguageNavigationService 
          return (T) LanguageModule_Companion_ProvideLanguageNavigationServiceFactory.provideLanguageNavigationService();

          case 12: // com.garvira.vpn.proxy.presentation.mainActivity.presentation.MainActivityViewModel 
          // Same factory method name as id 0, but a different class, fed the serviceVpnTimeModule
          // field. Its cached result backs the MainActivityViewModel map entry.
          return (T) com.garvira.vpn.proxy.presentation.mainActivity.services.VpnTimeModule_ProvideVpnTimeViewModelFactory.provideVpnTimeViewModel(singletonCImpl.serviceVpnTimeModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13: // com.garvira.vpn.proxy.presentation.splash.domain.repository.SplashRepository 
          // Builds SplashRepositoryImpl from the Application and two new use cases, each also
          // given the IO dispatcher from CoroutineModule. Both use cases read the cached
          // repositoryProvider, so they share one RemoteRepository. The first call into this case
          // therefore also triggers id 14 and, through it, all six network bindings.
          return (T) new SplashRepositoryImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), new UserRegistrationUseCase((RemoteRepository) singletonCImpl.repositoryProvider.get(), CoroutineModule_ProvidesIoDispatcherFactory.providesIoDispatcher()), new ServersListUseCase((RemoteRepository) singletonCImpl.repositoryProvider.get(), CoroutineModule_ProvidesIoDispatcherFactory.providesIoDispatcher()));

          case 14: // com.garvira.vpn.proxy.domain.repository.RemoteRepository 
          // Argument order matters: without-auth (id 15), then with-auth (17), then country-list
          // (19). All three have the same declared ApiService type, so swapping them would still
          // compile but would hand the repository the wrong client.
          return (T) DataModule_ProvidesRepositoryFactory.providesRepository((ApiService) singletonCImpl.apiServiceWithoutAuthProvider.get(), (ApiService) singletonCImpl.apiServiceWithAuthProvider.get(), (ApiService) singletonCImpl.apiServiceCountryListProvider.get());

          case 15: // com.garvira.vpn.proxy.data.ApiService 
          // Each ApiService is created from its matching cached Retrofit. The first get() here
          // builds Retrofit id 16, and later calls reuse it.
          return (T) ModuleForNetwork_ProvideApiServiceWithoutAuthFactory.provideApiServiceWithoutAuth((Retrofit) singletonCImpl.retrofitWithoutAuthProvider.get());

          case 16: // retrofit2.Retrofit 
          // Each of the three Retrofit bindings takes only the application Context. They differ
          // only in which ModuleForNetwork factory is called.
          return (T) ModuleForNetwork_ProvideRetrofitWithoutAuthFactory.provideRetrofitWithoutAuth(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17: // com.garvira.vpn.proxy.data.ApiService 
          return (T) ModuleForNetwork_ProvideApiServiceWithAuthFactory.provideApiServiceWithAuth((Retrofit) singletonCImpl.retrofitWithAuthProvider.get());

          case 18: // retrofit2.Retrofit 
          return (T) ModuleForNetwork_ProvideRetrofitWithAuthFactory.provideRetrofitWithAuth(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // com.garvira.vpn.proxy.data.ApiService 
          return (T) ModuleForNetwork_ProvideApiServiceCountryListFactory.provideApiServiceCountryList((Retrofit) singletonCImpl.retrofitCountryListProvider.get());

          case 20: // retrofit2.Retrofit 
          return (T) ModuleForNetwork_ProvideRetrofitCountryListFactory.provideRetrofitCountryList(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 21: // com.garvira.vpn.proxy.presentation.splash.domain.usecases.SplashTimeoutUseCase 
          return (T) new SplashTimeoutUseCase();

          // Reached only if a SwitchingProvider was created with an id that has no case. The id is
          // placed in the error to identify it.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component created by each ActivityRetainedCBuilder.build(). It owns one cached
   * ActivityRetainedLifecycle. It is the parent passed to each ActivityCBuilder and, through
   * ActivityCImpl, to each ViewModelCBuilder.
   */
  public static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Cached per retained component, so repeated getActivityRetainedLifecycle() calls on one
     * instance return the same object.
     */
    public Provider lifecycleProvider;

    /**
     * Keeps only the singleton parent. initialize() runs last, so the lifecycle provider is in
     * place before any caller can reach this component.
     */
    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // This SwitchingProvider takes no component reference, because its only binding calls a
      // static factory.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>());
    }

    /**
     * Each call creates a builder that ties the new activity component to this retained component
     * and to its singleton parent.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Goes through the DoubleCheck provider, so the factory is called once per
      // ActivityRetainedCImpl; the cast matches case 0 of the inner provider.
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    /**
     * Single-binding variant: the no-argument constructor always sets id 0, so get() always takes
     * case 0.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider() {
        this.id = 0;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for services. Its only work is filling VpnHandlerService, and it keeps nothing but
   * the singleton parent.
   */
  public static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    public final SingletonCImpl singletonCImpl;

    public ServiceCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Delegates to the private helper, which sets the instance's fields and returns it; the
     * returned value is ignored here.
     */
    @Override
    public void injectVpnHandlerService(VpnHandlerService arg0) {
      injectVpnHandlerService2(arg0);
    }

    private VpnHandlerService injectVpnHandlerService2(VpnHandlerService instance) {
      // The service gets the same cached MainViewModel as MainActivity, ConnectedActivity and
      // SplashActivity, so state held in that view model is shared between the service and those
      // screens.
      VpnHandlerService_MembersInjector.injectVpnTimeViewModel(instance, (MainViewModel) singletonCImpl.mainViewModelProvider.get());
      return instance;
    }
  }

  /**
   * Component that builds view models along with their connected-screen, connection-report and
   * country-list repositories and use cases. Providers wrapped in DoubleCheck are cached per
   * ViewModelCImpl, so within one component the use cases share a repository. View-model providers
   * are left unwrapped and build a new view model on each get(). App-wide objects, such as the
   * splash, intro and language repositories, are taken from singletonCImpl instead.
   */
  public static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    // Never assigned.
    public Provider connectedRepositoryBindingProvider;

    public Provider timerRepositoryBindingProvider;

    public Provider vpnServiceRepositoryBindingProvider;

    public Provider connectionReportRepositoryBindingProvider;

    public Provider countryListRepositoryBindingProvider;

    /**
     * Parent used for the Context, the Application and the app-wide providers.
     */
    public final SingletonCImpl singletonCImpl;

    /**
     * Unwrapped, like the other view-model providers below, so each get() returns a new
     * AppDialogsViewModel.
     */
    public Provider appDialogsViewModelProvider;

    /**
     * Cached per component. It is shared by the five connected-screen use cases built in case 1
     * and by AdManagementUseCase.
     */
    public Provider connectedRepositoryImplProvider;

    public Provider timerRepositoryImplProvider;

    public Provider vpnServiceRepositoryImplProvider;

    public Provider adManagementUseCaseProvider;

    public Provider connectedViewModelProvider;

    public Provider connectionReportRepositoryImplProvider;

    public Provider connectionReportAdUseCaseProvider;

    public Provider connectionReportViewModelProvider;

    /**
     * Cached per component. The same instance goes to CountryListViewModel directly and to its ad,
     * select-server, internet-check and premium-dialog use cases.
     */
    public Provider countryListRepositoryImplProvider;

    public Provider countryListAdUseCaseProvider;

    public Provider getCountryListUseCaseProvider;

    public Provider selectServerUseCaseProvider;

    public Provider checkInternetConnectionUseCaseProvider;

    public Provider showPremiumDialogUseCaseProvider;

    public Provider handleServerSuggestionUseCaseProvider;

    public Provider handleNotificationPermissionUseCaseProvider;

    public Provider handleAnalyticsUseCaseProvider;

    public Provider countryListViewModelProvider;

    public Provider introViewModelProvider;

    public Provider languageViewModelProvider;

    public Provider proCongratsViewModelProvider;

    public Provider serverSuggestionViewModelProvider;

    public Provider splashViewModelProvider;

    public Provider splitViewModelProvider;

    public Provider subscriptionViewModelProvider;

    /**
     * Stores only the singleton parent and then wires the providers. No object is built until some
     * provider's get() runs.
     */
    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    /**
     * Splits bindings into two kinds. View models (ids 0, 1, 6, 9 and 19 to 25) get bare
     * SwitchingProviders, while repositories and use cases get DoubleCheck wrappers. As in
     * SingletonCImpl, get() reads these fields only when called, so the dependency-first order
     * seen here is not required. What matters is that this method completes before any get().
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.appDialogsViewModelProvider = new SwitchingProvider<AppDialogsViewModel>(singletonCImpl, this, 0);
      // Ids 2 to 5 are cached because several objects in case 1 must share them; for example,
      // ExtendConnectionTimeUseCase needs the same ConnectedRepositoryImpl as the other use cases.
      this.connectedRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ConnectedRepositoryImpl>(singletonCImpl, this, 2));
      this.timerRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<TimerRepositoryImpl>(singletonCImpl, this, 3));
      this.vpnServiceRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<VpnServiceRepositoryImpl>(singletonCImpl, this, 4));
      this.adManagementUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AdManagementUseCase>(singletonCImpl, this, 5));
      // Left unwrapped so each request yields a new ConnectedViewModel, while the repositories it
      // uses stay cached for this component.
      this.connectedViewModelProvider = new SwitchingProvider<ConnectedViewModel>(singletonCImpl, this, 1);
      this.connectionReportRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ConnectionReportRepositoryImpl>(singletonCImpl, this, 8));
      this.connectionReportAdUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ConnectionReportAdUseCase>(singletonCImpl, this, 7));
      this.connectionReportViewModelProvider = new SwitchingProvider<ConnectionReportViewModel>(singletonCImpl, this, 6);
      this.countryListRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<CountryListRepositoryImpl>(singletonCImpl, this, 11));
      this.countryListAdUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<CountryListAdUseCase>(singletonCImpl, this, 10));
      this.getCountryListUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetCountryListUseCase>(singletonCImpl, this, 12));
      this.selectServerUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SelectServerUseCase>(singletonCImpl, this, 13));
      this.checkInternetConnectionUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<CheckInternetConnectionUseCase>(singletonCImpl, this, 14));
      this.showPremiumDialogUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ShowPremiumDialogUseCase>(singletonCImpl, this, 15));
      this.handleServerSuggestionUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<HandleServerSuggestionUseCase>(singletonCImpl, this, 16));
      this.handleNotificationPermissionUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<HandleNotificationPermissionUseCase>(singletonCImpl, this, 17));
      this.handleAnalyticsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<HandleAnalyticsUseCase>(singletonCImpl, this, 18));
      this.countryListViewModelProvider = new SwitchingProvider<CountryListViewModel>(singletonCImpl, this, 9);
      this.introViewModelProvider = new SwitchingProvider<IntroViewModel>(singletonCImpl, this, 19);
      this.languageViewModelProvider = new SwitchingProvider<LanguageViewModel>(singletonCImpl, this, 20);
      this.proCongratsViewModelProvider = new SwitchingProvider<ProCongratsViewModel>(singletonCImpl, this, 21);
      this.serverSuggestionViewModelProvider = new SwitchingProvider<ServerSuggestionViewModel>(singletonCImpl, this, 22);
      this.splashViewModelProvider = new SwitchingProvider<SplashViewModel>(singletonCImpl, this, 23);
      this.splitViewModelProvider = new SwitchingProvider<SplitViewModel>(singletonCImpl, this, 24);
      this.subscriptionViewModelProvider = new SwitchingProvider<SubscriptionViewModel>(singletonCImpl, this, 25);
    }

    /**
     * Always returns an empty map, so no view model is created through assisted factories from
     * this component.
     */
    @Override
    public Map getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    /**
     * Maps each view model's fully qualified class name to its provider. LazyClassKeyMap lets
     * callers look up by Class while the keys stay strings. buildOrThrow() throws
     * IllegalArgumentException if two entries share a name, so each name may appear once. The map
     * is rebuilt on every call, but the providers in it are the fields set in initialize().
     */
    @Override
    public Map getHiltViewModelMap() {
      ImmutableMap.Builder builder = ImmutableMap.builder();
      builder.put("com.garvira.vpn.proxy.presentation.dialog.appDialog.AppDialogsViewModel", appDialogsViewModelProvider);

      builder.put("com.garvira.vpn.proxy.presentation.connectedScreen.presentation.ConnectedViewModel", connectedViewModelProvider);

      builder.put("com.garvira.vpn.proxy.presentation.connectionReport.ConnectionReportViewModel", connectionReportViewModelProvider);

      builder.put("com.garvira.vpn.proxy.presentation.countryList.CountryListViewModel", countryListViewModelProvider);

      builder.put("com.garvira.vpn.proxy.presentation.introScreen.presentation.IntroViewModel", introViewModelProvider);

      builder.put("com.garvira.vpn.proxy.presentation.language.presentation.LanguageViewModel", languageViewModelProvider);

      // These two entries point at singletonCImpl's cached providers. Every request for
      // MainActivityViewModel or MainViewModel therefore returns the one app-wide instance. The
      // other entries instead create a new view model on each get().
      builder.put("com.garvira.vpn.proxy.presentation.mainActivity.presentation.MainActivityViewModel", singletonCImpl.mainActivityViewModelProvider);

      builder.put("com.garvira.vpn.proxy.presentation.mainActivity.MainViewModel", singletonCImpl.mainViewModelProvider);

      builder.put("com.garvira.vpn.proxy.presentation.dialog.ProCongratsViewModel", proCongratsViewModelProvider);

      builder.put("com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionViewModel", serverSuggestionViewModelProvider);

      builder.put("com.garvira.vpn.proxy.presentation.splash.SplashViewModel", splashViewModelProvider);

      builder.put("com.garvira.vpn.proxy.presentation.splitTunneling.SplitViewModel", splitViewModelProvider);

      builder.put("com.garvira.vpn.proxy.presentation.subscription.SubscriptionViewModel", subscriptionViewModelProvider);

      ImmutableMap map = builder.buildOrThrow();
      return LazyClassKeyMap.of(map);
    }

    /**
     * Same id-switch scheme as the singleton provider, plus a second reference so cases can reach
     * this component's cached providers. singletonCImpl and viewModelCImpl.singletonCImpl are the
     * same object, so the cases use them interchangeably.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.garvira.vpn.proxy.presentation.dialog.appDialog.AppDialogsViewModel 
          return (T) new AppDialogsViewModel();

          case 1: // com.garvira.vpn.proxy.presentation.connectedScreen.presentation.ConnectedViewModel 
          // Builds ConnectedViewModel from the Context, seven new use cases and the cached
          // AdManagementUseCase. The five use cases that take a ConnectedRepository all receive
          // this component's single cached ConnectedRepositoryImpl. ExtendConnectionTime,
          // BindVpnService and UnbindVpnService share one VpnServiceRepositoryImpl.
          return (T) new ConnectedViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), new GetConnectionDataUseCase((ConnectedRepository) viewModelCImpl.connectedRepositoryImplProvider.get()), new CheckPremiumStatusUseCase((ConnectedRepository) viewModelCImpl.connectedRepositoryImplProvider.get()), new CheckBoosterStatusUseCase((ConnectedRepository) viewModelCImpl.connectedRepositoryImplProvider.get()), new SetBoosterUsedUseCase((ConnectedRepository) viewModelCImpl.connectedRepositoryImplProvider.get()), new ExtendConnectionTimeUseCase((ConnectedRepository) viewModelCImpl.connectedRepositoryImplProvider.get(), (TimerRepository) viewModelCImpl.timerRepositoryImplProvider.get(), (VpnServiceRepository) viewModelCImpl.vpnServiceRepositoryImplProvider.get()), new BindVpnServiceUseCase((VpnServiceRepository) viewModelCImpl.vpnServiceRepositoryImplProvider.get()), new UnbindVpnServiceUseCase((VpnServiceRepository) viewModelCImpl.vpnServiceRepositoryImplProvider.get()), (AdManagementUseCase) viewModelCImpl.adManagementUseCaseProvider.get());

          case 2: // com.garvira.vpn.proxy.presentation.connectedScreen.data.repository.ConnectedRepositoryImpl 
          // A new ConnectedLocalDataSource is made here. The TimerRepositoryImpl in case 3 makes
          // its own, so the two repositories do not share a data source object.
          return (T) new ConnectedRepositoryImpl(new ConnectedLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule)));

          case 3: // com.garvira.vpn.proxy.presentation.connectedScreen.data.repository.TimerRepositoryImpl 
          // Takes the Context twice: once directly and once inside its own
          // ConnectedLocalDataSource.
          return (T) new TimerRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), new ConnectedLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule)));

          case 4: // com.garvira.vpn.proxy.presentation.connectedScreen.data.repository.VpnServiceRepositoryImpl 
          // Wraps the app-wide VpnServiceDataSource, so the repository in every view-model
          // component reaches the same data source.
          return (T) new VpnServiceRepositoryImpl((VpnServiceDataSource) singletonCImpl.vpnServiceDataSourceProvider.get());

          case 5: // com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.AdManagementUseCase 
          return (T) new AdManagementUseCase((ConnectedRepository) viewModelCImpl.connectedRepositoryImplProvider.get());

          case 6: // com.garvira.vpn.proxy.presentation.connectionReport.ConnectionReportViewModel 
          // Gets the Application, not the plain Context. It also gets the cached
          // ConnectionReportAdUseCase, which in turn holds the cached repository from id 8.
          return (T) new ConnectionReportViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), (ConnectionReportAdUseCase) viewModelCImpl.connectionReportAdUseCaseProvider.get());

          case 7: // com.garvira.vpn.proxy.presentation.connectionReport.domain.usecases.ConnectionReportAdUseCase 
          return (T) new ConnectionReportAdUseCase((ConnectionReportRepository) viewModelCImpl.connectionReportRepositoryImplProvider.get());

          case 8: // com.garvira.vpn.proxy.presentation.connectionReport.data.repository.ConnectionReportRepositoryImpl 
          return (T) new ConnectionReportRepositoryImpl(new ConnectionReportLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule)));

          case 9: // com.garvira.vpn.proxy.presentation.countryList.CountryListViewModel 
          // Builds CountryListViewModel from the Application, eight use cases and the repository.
          // The ad, select-server, internet-check and premium-dialog use cases, and the final
          // argument, all resolve to this component's single cached CountryListRepositoryImpl.
          return (T) new CountryListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), (CountryListAdUseCase) viewModelCImpl.countryListAdUseCaseProvider.get(), (GetCountryListUseCase) viewModelCImpl.getCountryListUseCaseProvider.get(), (SelectServerUseCase) viewModelCImpl.selectServerUseCaseProvider.get(), (CheckInternetConnectionUseCase) viewModelCImpl.checkInternetConnectionUseCaseProvider.get(), (ShowPremiumDialogUseCase) viewModelCImpl.showPremiumDialogUseCaseProvider.get(), (HandleServerSuggestionUseCase) viewModelCImpl.handleServerSuggestionUseCaseProvider.get(), (HandleNotificationPermissionUseCase) viewModelCImpl.handleNotificationPermissionUseCaseProvider.get(), (HandleAnalyticsUseCase) viewModelCImpl.handleAnalyticsUseCaseProvider.get(), (CountryListRepository) viewModelCImpl.countryListRepositoryImplProvider.get());

          case 10: // com.garvira.vpn.proxy.presentation.countryList.domain.usecases.CountryListAdUseCase 
          return (T) new CountryListAdUseCase((CountryListRepository) viewModelCImpl.countryListRepositoryImplProvider.get());

          case 11: // com.garvira.vpn.proxy.presentation.countryList.data.repository.CountryListRepositoryImpl 
          // Each CountryListRepositoryImpl gets a new CountryListLocalDataSource over the
          // application Context. Because this provider is cached, that happens once per component.
          return (T) new CountryListRepositoryImpl(new CountryListLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule)));

          case 12: // com.garvira.vpn.proxy.presentation.countryList.domain.usecases.GetCountryListUseCase 
          // Unlike its sibling use cases, this one takes the Application rather than the
          // repository.
          return (T) new GetCountryListUseCase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 13: // com.garvira.vpn.proxy.presentation.countryList.domain.usecases.SelectServerUseCase 
          return (T) new SelectServerUseCase((CountryListRepository) viewModelCImpl.countryListRepositoryImplProvider.get());

          case 14: // com.garvira.vpn.proxy.presentation.countryList.domain.usecases.CheckInternetConnectionUseCase 
          return (T) new CheckInternetConnectionUseCase((CountryListRepository) viewModelCImpl.countryListRepositoryImplProvider.get());

          case 15: // com.garvira.vpn.proxy.presentation.countryList.domain.usecases.ShowPremiumDialogUseCase 
          return (T) new ShowPremiumDialogUseCase((CountryListRepository) viewModelCImpl.countryListRepositoryImplProvider.get());

          case 16: // com.garvira.vpn.proxy.presentation.countryList.domain.usecases.HandleServerSuggestionUseCase 
          // The server-suggestion, notification-permission and analytics use cases take no
          // arguments. They are still cached, so each component holds one of each.
          return (T) new HandleServerSuggestionUseCase();

          case 17: // com.garvira.vpn.proxy.presentation.countryList.domain.usecases.HandleNotificationPermissionUseCase 
          return (T) new HandleNotificationPermissionUseCase();

          case 18: // com.garvira.vpn.proxy.presentation.countryList.domain.usecases.HandleAnalyticsUseCase 
          return (T) new HandleAnalyticsUseCase();

          case 19: // com.garvira.vpn.proxy.presentation.introScreen.presentation.IntroViewModel 
          // The intro repository and the navigation and analytics services come from singleton
          // providers, while the use cases are new for every view model. NavigationService is
          // fetched twice, directly and inside NavigateFromIntroUseCase, and both calls return the
          // same cached instance. SetLanguageShownUseCase here is the intro-package class with no
          // arguments, a different type from the one given to LanguageViewModel.
          return (T) new IntroViewModel(new GetIntroScreenUseCase((IntroRepository) viewModelCImpl.singletonCImpl.introRepositoryProvider.get()), (NavigationService) singletonCImpl.navigationServiceProvider.get(), (AnalyticsService) singletonCImpl.analyticsServiceProvider.get(), new ApplyLanguageUseCase(), new NavigateFromIntroUseCase((NavigationService) viewModelCImpl.singletonCImpl.navigationServiceProvider.get(), new SetLanguageShownUseCase()), new SetOnBoardingShownUseCase());

          case 20: // com.garvira.vpn.proxy.presentation.language.presentation.LanguageViewModel 
          // Four new use cases all wrap the one app-wide LanguageRepository. The fully qualified
          // SetLanguageShownUseCase is the language-package class that takes that repository.
          return (T) new LanguageViewModel(new GetAvailableLanguagesUseCase((LanguageRepository) viewModelCImpl.singletonCImpl.languageRepositoryProvider.get()), new GetCurrentLanguageUseCase((LanguageRepository) viewModelCImpl.singletonCImpl.languageRepositoryProvider.get()), new ChangeLanguageUseCase((LanguageRepository) viewModelCImpl.singletonCImpl.languageRepositoryProvider.get()), new com.garvira.vpn.proxy.presentation.language.domain.usecases.SetLanguageShownUseCase((LanguageRepository) viewModelCImpl.singletonCImpl.languageRepositoryProvider.get()), (LanguageAnalyticsService) singletonCImpl.languageAnalyticsServiceProvider.get(), (LanguageNavigationService) singletonCImpl.languageNavigationServiceProvider.get());

          case 21: // com.garvira.vpn.proxy.presentation.dialog.ProCongratsViewModel 
          return (T) new ProCongratsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 22: // com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionViewModel 
          return (T) new ServerSuggestionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 23: // com.garvira.vpn.proxy.presentation.splash.SplashViewModel 
          // The first SplashViewModel pulls the cached SplashRepository, whose own first use
          // builds RemoteRepository, three ApiService objects and three Retrofit instances.
          // SplashInitializationUseCase also receives a new IntegratePerformanceTestUseCase, the
          // shared SplashTimeoutUseCase and the Application. DateTimeValidationUseCase gets the
          // same SplashRepository.
          return (T) new SplashViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), CoroutineModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), new SplashInitializationUseCase((SplashRepository) viewModelCImpl.singletonCImpl.splashRepositoryProvider.get(), new IntegratePerformanceTestUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.applicationContextModule)), (SplashTimeoutUseCase) viewModelCImpl.singletonCImpl.splashTimeoutUseCaseProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModelCImpl.singletonCImpl.applicationContextModule)), new DateTimeValidationUseCase((SplashRepository) viewModelCImpl.singletonCImpl.splashRepositoryProvider.get()));

          case 24: // com.garvira.vpn.proxy.presentation.splitTunneling.SplitViewModel 
          return (T) new SplitViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 25: // com.garvira.vpn.proxy.presentation.subscription.SubscriptionViewModel 
          return (T) new SubscriptionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // Ids outside 0 to 25 have no case and fail here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component made by each ActivityCBuilder.build(). It fills activity fields, supplies the
   * view-model factory and key map, and starts fragment and view builders. It keeps both parents
   * so it can pass them to those builders.
   */
  public static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Activities whose inject method has a body receive fields through the private helpers at the
     * end of this class. The others have empty bodies, so nothing is set on them here.
     */
    @Override
    public void injectConnectedActivity(ConnectedActivity arg0) {
      injectConnectedActivity2(arg0);
    }

    @Override
    public void injectConnectionReportActivity(ConnectionReportActivity arg0) {
    }

    @Override
    public void injectCountryListActivity(CountryListActivity arg0) {
    }

    @Override
    public void injectIntroActivity(IntroActivity arg0) {
      injectIntroActivity2(arg0);
    }

    @Override
    public void injectLanguageActivity(LanguageActivity arg0) {
      injectLanguageActivity2(arg0);
    }

    @Override
    public void injectMainActivity(MainActivity arg0) {
      injectMainActivity2(arg0);
    }

    @Override
    public void injectSettingActivity(SettingActivity arg0) {
    }

    @Override
    public void injectSpeedTestAdsActivity(SpeedTestAdsActivity arg0) {
      injectSpeedTestAdsActivity2(arg0);
    }

    @Override
    public void injectSplashActivity(SplashActivity arg0) {
      injectSplashActivity2(arg0);
    }

    @Override
    public void injectSplitActivity(SplitActivity arg0) {
    }

    @Override
    public void injectStartSpeedTestActivity(StartSpeedTestActivity arg0) {
      injectStartSpeedTestActivity2(arg0);
    }

    @Override
    public void injectSubscriptionActivity(SubscriptionActivity arg0) {
      injectSubscriptionActivity2(arg0);
    }

    @Override
    public void injectSubscriptionFlavourThreeActivity(SubscriptionFlavourThreeActivity arg0) {
      injectSubscriptionFlavourThreeActivity2(arg0);
    }

    @Override
    public void injectSubscriptionFlavourTwoActivity(SubscriptionFlavourTwoActivity arg0) {
      injectSubscriptionFlavourTwoActivity2(arg0);
    }

    @Override
    public void injectSubscriptionManagementActivity(SubscriptionManagementActivity arg0) {
    }

    /**
     * Hands the view-model key map and a new ViewModelCBuilder to the library's factory. The
     * builder carries this activity's singleton and retained parents, so each ViewModelCImpl built
     * from it has its own cached repositories and use cases.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Lists the same thirteen view-model class names as ViewModelCImpl.getHiltViewModelMap(). The
     * keys come from the LazyMapKey classes and the values from each KeyModule.provide().
     * buildOrThrow() rejects any duplicate name.
     */
    @Override
    public Map getViewModelKeys() {
      ImmutableMap.Builder builder = ImmutableMap.builder();
      builder.put(AppDialogsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AppDialogsViewModel_HiltModules.KeyModule.provide());
      builder.put(ConnectedViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConnectedViewModel_HiltModules.KeyModule.provide());
      builder.put(ConnectionReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConnectionReportViewModel_HiltModules.KeyModule.provide());
      builder.put(CountryListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CountryListViewModel_HiltModules.KeyModule.provide());
      builder.put(IntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, IntroViewModel_HiltModules.KeyModule.provide());
      builder.put(LanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LanguageViewModel_HiltModules.KeyModule.provide());
      builder.put(MainActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainActivityViewModel_HiltModules.KeyModule.provide());
      builder.put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainViewModel_HiltModules.KeyModule.provide());
      builder.put(ProCongratsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProCongratsViewModel_HiltModules.KeyModule.provide());
      builder.put(ServerSuggestionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ServerSuggestionViewModel_HiltModules.KeyModule.provide());
      builder.put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashViewModel_HiltModules.KeyModule.provide());
      builder.put(SplitViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplitViewModel_HiltModules.KeyModule.provide());
      builder.put(SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SubscriptionViewModel_HiltModules.KeyModule.provide());
      ImmutableMap map = builder.buildOrThrow();
      return LazyClassKeyMap.of(map);
    }

    /**
     * Returns another fresh builder per call, with the same two parents as the one inside
     * getHiltInternalFactoryFactory().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Fragment builders get all three ancestors; the fragment component keeps only this activity
     * component.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * The view builder takes no parent references, and the ViewCImpl it builds holds no state.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder();
    }

    /**
     * ConnectedActivity, MainActivity and SplashActivity each get the shared MainViewModel from
     * the singleton provider, not a per-activity view model.
     */
    private ConnectedActivity injectConnectedActivity2(ConnectedActivity instance) {
      ConnectedActivity_MembersInjector.injectMainViewModel(instance, (MainViewModel) singletonCImpl.mainViewModelProvider.get());
      return instance;
    }

    private IntroActivity injectIntroActivity2(IntroActivity instance) {
      IntroActivity_MembersInjector.injectFirebaseConfigService(instance, (FirebaseConfigService) singletonCImpl.firebaseConfigServiceProvider.get());
      return instance;
    }

    private LanguageActivity injectLanguageActivity2(LanguageActivity instance) {
      LanguageActivity_MembersInjector.injectFirebaseConfigService(instance, (LanguageFirebaseConfigService) singletonCImpl.languageFirebaseConfigServiceProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      // A new ServerManagementUseCase is made for every MainActivity injection, unlike the view
      // model two lines down, which is the cached app-wide instance. The dispatcher is
      // CoroutineModule's main dispatcher, not the IO one that SplashViewModel and the splash use
      // cases get.
      MainActivity_MembersInjector.injectServerManagementUseCase(instance, new ServerManagementUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));
      MainActivity_MembersInjector.injectDispatcher(instance, CoroutineModule_ProvidesMainDispatcherFactory.providesMainDispatcher());
      MainActivity_MembersInjector.injectHomeViewModel(instance, (MainViewModel) singletonCImpl.mainViewModelProvider.get());
      return instance;
    }

    /**
     * Each speed-test activity, this one and StartSpeedTestActivity, gets its own new
     * SpeedTestDelegateImpl, so the delegate is never shared between activity instances.
     */
    private SpeedTestAdsActivity injectSpeedTestAdsActivity2(SpeedTestAdsActivity instance) {
      SpeedTestAdsActivity_MembersInjector.injectSpeedTestDelegate(instance, new SpeedTestDelegateImpl());
      return instance;
    }

    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      SplashActivity_MembersInjector.injectMainViewModel(instance, (MainViewModel) singletonCImpl.mainViewModelProvider.get());
      return instance;
    }

    private StartSpeedTestActivity injectStartSpeedTestActivity2(StartSpeedTestActivity instance) {
      StartSpeedTestActivity_MembersInjector.injectSpeedTestDelegate(instance, new SpeedTestDelegateImpl());
      return instance;
    }

    /**
     * Each of the three subscription activities gets a new SubscriptionDelegatesImpl built on the
     * Application, so no delegate is shared between activity instances.
     */
    private SubscriptionActivity injectSubscriptionActivity2(SubscriptionActivity instance) {
      SubscriptionActivity_MembersInjector.injectSubscriptionDelegates(instance, new SubscriptionDelegatesImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)));
      return instance;
    }

    private SubscriptionFlavourThreeActivity injectSubscriptionFlavourThreeActivity2(
        SubscriptionFlavourThreeActivity instance) {
      SubscriptionFlavourThreeActivity_MembersInjector.injectSubscriptionDelegates(instance, new SubscriptionDelegatesImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)));
      return instance;
    }

    private SubscriptionFlavourTwoActivity injectSubscriptionFlavourTwoActivity2(
        SubscriptionFlavourTwoActivity instance) {
      SubscriptionFlavourTwoActivity_MembersInjector.injectSubscriptionDelegates(instance, new SubscriptionDelegatesImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)));
      return instance;
    }
  }

  /**
   * Component for fragments. All seven inject methods are empty, so fragments get no fields from
   * here. The component passes the activity's view-model factory through and starts
   * view-with-fragment builders.
   */
  public static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    public final ActivityCImpl activityCImpl;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectAppBottomSheetDialogFragment(AppBottomSheetDialogFragment arg0) {
    }

    @Override
    public void injectAppSheetDialogFragment(AppSheetDialogFragment arg0) {
    }

    @Override
    public void injectAppUpdateDialogFragment(AppUpdateDialogFragment arg0) {
    }

    @Override
    public void injectPremiumOfferDialogFragment(PremiumOfferDialogFragment arg0) {
    }

    @Override
    public void injectProCongratsDialogFragment(ProCongratsDialogFragment arg0) {
    }

    @Override
    public void injectServerSuggestionDialogFragment(ServerSuggestionDialogFragment arg0) {
    }

    @Override
    public void injectSubscriptionManagementFragment(SubscriptionManagementFragment arg0) {
    }

    /**
     * Delegates to the activity component, so fragment view models are resolved with the same key
     * map and the same kind of ViewModelCBuilder as those of the host activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder();
    }
  }

  /**
   * Both view component types here have no members. Their builders only check that a View was set
   * before creating them.
   */
  public static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
  }

  public static final class ViewCImpl extends App_HiltComponents.ViewC {
  }

  /**
   * Builder for ActivityCImpl: activity() must be called with a non-null Activity before build().
   */
  public static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // Objects.requireNonNull throws NullPointerException at once for a null activity, before
      // build() is ever reached.
      this.activity = Objects.requireNonNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException if activity() was never called, so calling build() first
      // fails.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl);
    }
  }

  /**
   * Same pattern for fragments: call fragment() with a non-null Fragment, then build(), which
   * throws if the fragment was never set.
   */
  public static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Objects.requireNonNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      // The returned component keeps only activityCImpl, so its view-model factory is the
      // activity's.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * Builds a ViewWithFragmentCImpl, which has no members. view() rejects null, and build() throws
   * if view() was skipped.
   */
  public static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    public View view;

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl();
    }
  }

  /**
   * Same check-then-build steps as the builder above, producing the empty ViewCImpl.
   */
  public static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    public View view;

    @Override
    public ViewComponentBuilder view(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl();
    }
  }

  /**
   * Builder used by the view-model factory. Both savedStateHandle() and viewModelLifecycle() must
   * be called with non-null values before build(), which checks each one in turn.
   */
  public static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Objects.requireNonNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // The checks run in order, so if both values are missing, the error names SavedStateHandle
      // first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() yields a separate ViewModelCImpl, so its DoubleCheck-wrapped repositories and
      // use cases are shared only by objects built from that one component.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl);
    }
  }

  /**
   * Builder for the retained component: savedStateHandleHolder() must be set first. Each build()
   * yields a new ActivityRetainedCImpl with a fresh lifecycle provider.
   */
  public static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    public final SingletonCImpl singletonCImpl;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Objects.requireNonNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Throws IllegalStateException when savedStateHandleHolder() was not called. A null holder
      // never gets this far, because the setter throws first.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Service builder: call service() with a non-null Service, then build(). build() returns a new
   * ServiceCImpl that shares this singleton component.
   */
  public static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    public final SingletonCImpl singletonCImpl;

    public Service service;

    public ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Objects.requireNonNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Throws IllegalStateException when service() was skipped. Each successful build() creates a
      // separate ServiceCImpl, but all of them hand out the same cached MainViewModel.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl);
    }
  }
}
