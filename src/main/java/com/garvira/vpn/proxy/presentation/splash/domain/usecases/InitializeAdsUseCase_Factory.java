/*
 * No-dependency Dagger Factory: get() delegates to newInstance(), which builds a new
 * InitializeAdsUseCase on each call.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InitializeAdsUseCase_Factory implements Factory<InitializeAdsUseCase> {
  @Override
  public InitializeAdsUseCase get() {
    return newInstance();
  }

  public static InitializeAdsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InitializeAdsUseCase newInstance() {
    return new InitializeAdsUseCase();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first loaded, and returned by every create() call.
     */
    public static final InitializeAdsUseCase_Factory INSTANCE = new InitializeAdsUseCase_Factory();
  }
}
