/*
 * Supplies SetObserverUseCase objects, which take no constructor arguments, through one shared
 * factory with no state.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SetObserverUseCase_Factory implements Factory<SetObserverUseCase> {
  @Override
  public SetObserverUseCase get() {
    // No caching: each get() returns a separate SetObserverUseCase.
    return newInstance();
  }

  public static SetObserverUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SetObserverUseCase newInstance() {
    return new SetObserverUseCase();
  }

  // Created lazily on first access and then reused by every create() call. Class initialization
  // guarantees there is a single INSTANCE.
  public static final class InstanceHolder {
    public static final SetObserverUseCase_Factory INSTANCE = new SetObserverUseCase_Factory();
  }
}
