/*
 * Supplies SplashTimeoutUseCase objects for injection through one shared factory object, whose
 * get() builds a new use case on every call through newInstance().
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SplashTimeoutUseCase_Factory implements Factory<SplashTimeoutUseCase> {
  @Override
  public SplashTimeoutUseCase get() {
    return newInstance();
  }

  public static SplashTimeoutUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SplashTimeoutUseCase newInstance() {
    return new SplashTimeoutUseCase();
  }

  /**
   * The holder class is initialised only once, on first access from create(), so every create()
   * call returns the same factory object.
   */
  public static final class InstanceHolder {
    public static final SplashTimeoutUseCase_Factory INSTANCE = new SplashTimeoutUseCase_Factory();
  }
}
