/*
 * Dagger Factory for FetchRemoteConfigUseCase; with no dependencies it keeps no fields, and each
 * get() returns a fresh use case.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchRemoteConfigUseCase_Factory implements Factory<FetchRemoteConfigUseCase> {
  @Override
  public FetchRemoteConfigUseCase get() {
    return newInstance();
  }

  public static FetchRemoteConfigUseCase_Factory create() {
    // Shares the single factory held in InstanceHolder instead of allocating a new one per call.
    return InstanceHolder.INSTANCE;
  }

  public static FetchRemoteConfigUseCase newInstance() {
    return new FetchRemoteConfigUseCase();
  }

  public static final class InstanceHolder {
    public static final FetchRemoteConfigUseCase_Factory INSTANCE = new FetchRemoteConfigUseCase_Factory();
  }
}
