/*
 * Dagger Factory for InternetConnectivityUseCase, whose constructor takes nothing;
 * InternetDialogUseCase, InternetMonitoringUseCase and LoadAdUseCase all take this use case as a
 * dependency.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InternetConnectivityUseCase_Factory implements Factory<InternetConnectivityUseCase> {
  @Override
  public InternetConnectivityUseCase get() {
    return newInstance();
  }

  public static InternetConnectivityUseCase_Factory create() {
    // Returns the shared holder instance; the factory is stateless, so one copy serves all
    // callers.
    return InstanceHolder.INSTANCE;
  }

  public static InternetConnectivityUseCase newInstance() {
    return new InternetConnectivityUseCase();
  }

  public static final class InstanceHolder {
    public static final InternetConnectivityUseCase_Factory INSTANCE = new InternetConnectivityUseCase_Factory();
  }
}
