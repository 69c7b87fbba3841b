/*
 * Stateless Dagger Factory that makes a new ClearPreferencesUseCase on each get() call.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClearPreferencesUseCase_Factory implements Factory<ClearPreferencesUseCase> {
  @Override
  public ClearPreferencesUseCase get() {
    return newInstance();
  }

  public static ClearPreferencesUseCase_Factory create() {
    // create() never allocates: it returns the lazily initialized singleton in InstanceHolder,
    // while newInstance() can be called directly to bypass the factory.
    return InstanceHolder.INSTANCE;
  }

  public static ClearPreferencesUseCase newInstance() {
    return new ClearPreferencesUseCase();
  }

  public static final class InstanceHolder {
    public static final ClearPreferencesUseCase_Factory INSTANCE = new ClearPreferencesUseCase_Factory();
  }
}
