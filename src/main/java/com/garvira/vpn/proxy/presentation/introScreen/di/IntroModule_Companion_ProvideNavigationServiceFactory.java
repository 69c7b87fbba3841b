/*
 * Supplies NavigationService to the dependency graph through the Factory interface. create()
 * returns one shared factory kept in InstanceHolder, and get() delegates to the static
 * provideNavigationService(). That method builds a new NavigationService on every call, so keeping
 * a single instance is left to whatever wraps this factory.
 */
package com.garvira.vpn.proxy.presentation.introScreen.di;

import com.garvira.vpn.proxy.presentation.introScreen.domain.services.NavigationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class IntroModule_Companion_ProvideNavigationServiceFactory implements Factory<NavigationService> {
  @Override
  public NavigationService get() {
    return provideNavigationService();
  }

  public static IntroModule_Companion_ProvideNavigationServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static so a component can call it directly without the factory object; each call yields a
  // distinct instance.
  public static NavigationService provideNavigationService() {
    return new NavigationService();
  }

  public static final class InstanceHolder {
    /**
     * Built on first access to InstanceHolder; JVM class initialization guarantees this runs once,
     * even when several threads call create() together.
     */
    static final IntroModule_Companion_ProvideNavigationServiceFactory INSTANCE = new IntroModule_Companion_ProvideNavigationServiceFactory();

    private InstanceHolder() {
    }
  }
}
