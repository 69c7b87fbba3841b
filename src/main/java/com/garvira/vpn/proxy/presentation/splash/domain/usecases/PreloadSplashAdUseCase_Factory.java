/*
 * Stateless Dagger Factory for PreloadSplashAdUseCase, which LoadAdUseCase_Factory takes as its
 * first dependency.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreloadSplashAdUseCase_Factory implements Factory<PreloadSplashAdUseCase> {
  @Override
  public PreloadSplashAdUseCase get() {
    return newInstance();
  }

  public static PreloadSplashAdUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PreloadSplashAdUseCase newInstance() {
    return new PreloadSplashAdUseCase();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder initializes, which happens on the first create() call rather than
     * when the outer factory class loads.
     */
    public static final PreloadSplashAdUseCase_Factory INSTANCE = new PreloadSplashAdUseCase_Factory();
  }
}
