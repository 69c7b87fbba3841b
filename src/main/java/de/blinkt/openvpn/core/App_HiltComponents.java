package de.blinkt.openvpn.core;

import com.garvira.vpn.proxy.appLevel.notification.SelfNotificationReceiver_GeneratedInjector;
import com.garvira.vpn.proxy.di.CoroutineModule;
import com.garvira.vpn.proxy.di.DataModule;
import com.garvira.vpn.proxy.di.ModuleForNetwork;
import com.garvira.vpn.proxy.feature.speedTest.StartSpeedTestActivity_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.connectedScreen.ConnectedActivity_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.connectedScreen.di.ConnectedModule;
import com.garvira.vpn.proxy.presentation.connectedScreen.presentation.ConnectedViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.connectionReport.ConnectionReportViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.connectionReport.di.ConnectionReportModule;
import com.garvira.vpn.proxy.presentation.connectionReport.presentation.ConnectionReportActivity_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.countryList.CountryListActivity_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.countryList.CountryListViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.countryList.di.CountryListModule;
import com.garvira.vpn.proxy.presentation.dialog.AppUpdateDialogFragment_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.dialog.PremiumOfferDialogFragment_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.dialog.ProCongratsDialogFragment_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.dialog.ProCongratsViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.dialog.appBottomSheets.AppSheetDialogFragment_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.dialog.appDialog.AppBottomSheetDialogFragment_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.dialog.appDialog.AppDialogsViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionDialogFragment_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.introScreen.di.IntroModule;
import com.garvira.vpn.proxy.presentation.introScreen.presentation.IntroActivity_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.introScreen.presentation.IntroViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.language.di.LanguageModule;
import com.garvira.vpn.proxy.presentation.language.presentation.LanguageActivity_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.language.presentation.LanguageViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.mainActivity.MainViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.mainActivity.di.MainActivityModule;
import com.garvira.vpn.proxy.presentation.mainActivity.di.VpnTimeModule;
import com.garvira.vpn.proxy.presentation.mainActivity.presentation.MainActivityViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.mainActivity.services.VpnHandlerService_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.settings.SettingActivity_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.speedTest.SpeedTestAdsActivity_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.speedTest.delegate.SpeedTestDelegateModule;
import com.garvira.vpn.proxy.presentation.splash.SplashActivity_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.splash.SplashViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.splash.di.SplashModule;
import com.garvira.vpn.proxy.presentation.splitTunneling.SplitActivity_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.splitTunneling.SplitViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionActivity_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourThreeActivity_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourTwoActivity_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionManagementActivity_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionManagementFragment_GeneratedInjector;
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionViewModel_HiltModules;
import com.garvira.vpn.proxy.presentation.subscription.delegates.SubscriptionDelegateModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.annotation.processing.Generated;
import javax.inject.Singleton;

/**
 * The component classes of the tree rooted at App; DaggerApp_HiltComponents_SingletonC implements
 * them. Each component implements the injectors of the classes installed in it and the entry
 * points Hilt's runtime casts it to, so that Hilt_App, the Hilt_ activities, fragments and the
 * service reach their injectors through generatedComponent().
 */
@Generated("dagger.hilt.processor.internal.root.RootProcessor")
public final class App_HiltComponents {
  private App_HiltComponents() {
  }

  @Module(subcomponents = ServiceC.class)
  @DisableInstallInCheck
  @Generated("dagger.hilt.processor.internal.root.RootProcessor")
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Module(subcomponents = ActivityRetainedC.class)
  @DisableInstallInCheck
  @Generated("dagger.hilt.processor.internal.root.RootProcessor")
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Module(subcomponents = ActivityC.class)
  @DisableInstallInCheck
  @Generated("dagger.hilt.processor.internal.root.RootProcessor")
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Module(subcomponents = ViewModelC.class)
  @DisableInstallInCheck
  @Generated("dagger.hilt.processor.internal.root.RootProcessor")
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Module(subcomponents = FragmentC.class)
  @DisableInstallInCheck
  @Generated("dagger.hilt.processor.internal.root.RootProcessor")
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(subcomponents = ViewC.class)
  @DisableInstallInCheck
  @Generated("dagger.hilt.processor.internal.root.RootProcessor")
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Module(subcomponents = ViewWithFragmentC.class)
  @DisableInstallInCheck
  @Generated("dagger.hilt.processor.internal.root.RootProcessor")
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          CoroutineModule.class,
          DataModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          IntroModule.class,
          LanguageModule.class,
          ModuleForNetwork.class,
          SpeedTestDelegateModule.class,
          SplashModule.class,
          SubscriptionDelegateModule.class,
          VpnTimeModule.class,
          com.garvira.vpn.proxy.presentation.mainActivity.services.VpnTimeModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SelfNotificationReceiver_GeneratedInjector,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements VpnHandlerService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ConnectedViewModel_HiltModules.KeyModule.class,
          ConnectionReportViewModel_HiltModules.KeyModule.class,
          CountryListViewModel_HiltModules.KeyModule.class,
          ProCongratsViewModel_HiltModules.KeyModule.class,
          AppDialogsViewModel_HiltModules.KeyModule.class,
          ServerSuggestionViewModel_HiltModules.KeyModule.class,
          IntroViewModel_HiltModules.KeyModule.class,
          LanguageViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          SplitViewModel_HiltModules.KeyModule.class,
          SubscriptionViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ConnectedModule.class,
          ConnectedViewModel_HiltModules.BindsModule.class,
          ConnectionReportModule.class,
          ConnectionReportViewModel_HiltModules.BindsModule.class,
          CountryListModule.class,
          CountryListViewModel_HiltModules.BindsModule.class,
          ProCongratsViewModel_HiltModules.BindsModule.class,
          AppDialogsViewModel_HiltModules.BindsModule.class,
          ServerSuggestionViewModel_HiltModules.BindsModule.class,
          IntroViewModel_HiltModules.BindsModule.class,
          LanguageViewModel_HiltModules.BindsModule.class,
          MainActivityModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          SplitViewModel_HiltModules.BindsModule.class,
          SubscriptionViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ConnectedActivity_GeneratedInjector,
      ConnectionReportActivity_GeneratedInjector,
      CountryListActivity_GeneratedInjector,
      IntroActivity_GeneratedInjector,
      LanguageActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      SettingActivity_GeneratedInjector,
      SpeedTestAdsActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      SplitActivity_GeneratedInjector,
      StartSpeedTestActivity_GeneratedInjector,
      SubscriptionActivity_GeneratedInjector,
      SubscriptionFlavourThreeActivity_GeneratedInjector,
      SubscriptionFlavourTwoActivity_GeneratedInjector,
      SubscriptionManagementActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  @FragmentScoped
  public abstract static class FragmentC implements AppBottomSheetDialogFragment_GeneratedInjector,
      AppSheetDialogFragment_GeneratedInjector,
      AppUpdateDialogFragment_GeneratedInjector,
      PremiumOfferDialogFragment_GeneratedInjector,
      ProCongratsDialogFragment_GeneratedInjector,
      ServerSuggestionDialogFragment_GeneratedInjector,
      SubscriptionManagementFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
