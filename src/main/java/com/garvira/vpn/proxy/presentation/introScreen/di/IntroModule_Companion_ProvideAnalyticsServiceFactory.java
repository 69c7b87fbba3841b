/*
 * Supplies AnalyticsService to the dependency graph through the Factory interface. create() hands
 * out one shared factory kept in InstanceHolder, and get() delegates to the static
 * provideAnalyticsService(). That method builds a new AnalyticsService on every call, so keeping a
 * single instance is left to whatever wraps this factory.
 */
package com.garvira.vpn.proxy.presentation.introScreen.di;

import com.garvira.vpn.proxy.presentation.introScreen.domain.services.AnalyticsService;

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
public final class IntroModule_Companion_ProvideAnalyticsServiceFactory implements Factory<AnalyticsService> {
  @Override
  public AnalyticsService get() {
    return provideAnalyticsService();
  }

  public static IntroModule_Companion_ProvideAnalyticsServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static so a component can call it directly without going through the factory object; nothing
  // is cached here.
  public static AnalyticsService provideAnalyticsService() {
    return new AnalyticsService();
  }

  public static final class InstanceHolder {
    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first touched, and the JVM's class
     * initialization makes that happen once, even across threads.
     */
    static final IntroModule_Companion_ProvideAnalyticsServiceFactory INSTANCE = new IntroModule_Companion_ProvideAnalyticsServiceFactory();

    private InstanceHolder() {
    }
  }
}
