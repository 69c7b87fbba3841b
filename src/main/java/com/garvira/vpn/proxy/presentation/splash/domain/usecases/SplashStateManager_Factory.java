/*
 * Supplies SplashStateManager objects through one shared factory with no state. get() creates a
 * new manager on every call, so this factory never shares one manager between callers.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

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
    "KotlinInternalInJava",
    "cast"
})
public final class SplashStateManager_Factory implements Factory<SplashStateManager> {
  @Override
  public SplashStateManager get() {
    return newInstance();
  }

  public static SplashStateManager_Factory create() {
    // Returns the single holder instance rather than a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static SplashStateManager newInstance() {
    return new SplashStateManager();
  }

  // INSTANCE is built lazily on first access, and Java class initialization runs that once even
  // under concurrent calls.
  public static final class InstanceHolder {
    public static final SplashStateManager_Factory INSTANCE = new SplashStateManager_Factory();
  }
}
