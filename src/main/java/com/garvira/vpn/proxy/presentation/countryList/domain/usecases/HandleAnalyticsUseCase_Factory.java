/*
 * Dagger factory for the no-argument HandleAnalyticsUseCase. Because it needs no providers, create
 * hands back one shared factory, while get and newInstance each construct a fresh use case.
 */
package com.garvira.vpn.proxy.presentation.countryList.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HandleAnalyticsUseCase_Factory implements Factory<HandleAnalyticsUseCase> {
  @Override
  public HandleAnalyticsUseCase get() {
    return newInstance();
  }

  public static HandleAnalyticsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HandleAnalyticsUseCase newInstance() {
    return new HandleAnalyticsUseCase();
  }

  /**
   * The holder class is initialised only when create first reads INSTANCE, so the shared factory
   * is built lazily and exactly once.
   */
  public static final class InstanceHolder {
    public static final HandleAnalyticsUseCase_Factory INSTANCE = new HandleAnalyticsUseCase_Factory();
  }
}
