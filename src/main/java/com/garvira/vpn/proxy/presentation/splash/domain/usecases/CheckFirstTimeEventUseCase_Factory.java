/*
 * Dagger Factory for CheckFirstTimeEventUseCase; its constructor needs nothing, so get() just
 * calls newInstance.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckFirstTimeEventUseCase_Factory implements Factory<CheckFirstTimeEventUseCase> {
  @Override
  public CheckFirstTimeEventUseCase get() {
    return newInstance();
  }

  public static CheckFirstTimeEventUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CheckFirstTimeEventUseCase newInstance() {
    return new CheckFirstTimeEventUseCase();
  }

  public static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first touched through create(), under JVM
     * class-initialization rules, which gives one shared factory without explicit locking.
     */
    public static final CheckFirstTimeEventUseCase_Factory INSTANCE = new CheckFirstTimeEventUseCase_Factory();
  }
}
