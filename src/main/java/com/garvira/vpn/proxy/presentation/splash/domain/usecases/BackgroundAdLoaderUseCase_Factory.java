/*
 * Dagger Factory for BackgroundAdLoaderUseCase, which takes no dependencies, so the factory has no
 * state.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackgroundAdLoaderUseCase_Factory implements Factory<BackgroundAdLoaderUseCase> {
  @Override
  public BackgroundAdLoaderUseCase get() {
    return newInstance();
  }

  public static BackgroundAdLoaderUseCase_Factory create() {
    // Hands out the one shared factory held by InstanceHolder; each get() on it still builds a new
    // use case.
    return InstanceHolder.INSTANCE;
  }

  public static BackgroundAdLoaderUseCase newInstance() {
    return new BackgroundAdLoaderUseCase();
  }

  public static final class InstanceHolder {
    public static final BackgroundAdLoaderUseCase_Factory INSTANCE = new BackgroundAdLoaderUseCase_Factory();
  }
}
