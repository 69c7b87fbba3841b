/*
 * Dagger Factory for NavigationUseCase with no dependencies, so get() needs only newInstance().
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NavigationUseCase_Factory implements Factory<NavigationUseCase> {
  @Override
  public NavigationUseCase get() {
    return newInstance();
  }

  public static NavigationUseCase_Factory create() {
    // Always returns InstanceHolder.INSTANCE, created once when the holder class is initialized on
    // first use.
    return InstanceHolder.INSTANCE;
  }

  public static NavigationUseCase newInstance() {
    return new NavigationUseCase();
  }

  public static final class InstanceHolder {
    public static final NavigationUseCase_Factory INSTANCE = new NavigationUseCase_Factory();
  }
}
