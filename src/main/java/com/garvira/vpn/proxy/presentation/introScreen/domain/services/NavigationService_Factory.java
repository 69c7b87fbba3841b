/*
 * Builds NavigationService for the graph through the Factory interface. create() returns the
 * single factory kept in InstanceHolder, and get() calls newInstance(), which constructs a fresh
 * service each time. The once-per-component rule from @Singleton is applied by the component
 * around this factory, not here.
 */
package com.garvira.vpn.proxy.presentation.introScreen.domain.services;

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
public final class NavigationService_Factory implements Factory<NavigationService> {
  @Override
  public NavigationService get() {
    return newInstance();
  }

  public static NavigationService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationService newInstance() {
    return new NavigationService();
  }

  public static final class InstanceHolder {
    /**
     * Created once when InstanceHolder is first initialized, so every create() call returns the
     * same stateless factory.
     */
    public static final NavigationService_Factory INSTANCE = new NavigationService_Factory();
  }
}
