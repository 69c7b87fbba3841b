/*
 * Serves the default coroutine dispatcher to Dagger: get calls the static method, which asks
 * CoroutineModule.INSTANCE and rejects a null result through checkNotNullFromProvides. create
 * returns one shared factory held in InstanceHolder, so every caller gets the same object.
 */
package com.garvira.vpn.proxy.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoroutineModule_ProvidesDefaultDispatcherFactory implements Factory<kotlinx.coroutines.CoroutineDispatcher> {
  @Override
  public kotlinx.coroutines.CoroutineDispatcher get() {
    return providesDefaultDispatcher();
  }

  public static CoroutineModule_ProvidesDefaultDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesDefaultDispatcher() {
    CoroutineDispatcher dispatcher = CoroutineModule.INSTANCE.providesDefaultDispatcher();
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  /**
   * The JVM creates INSTANCE when this class is first initialized, which happens on the first
   * create call.
   */
  public static final class InstanceHolder {
    static final CoroutineModule_ProvidesDefaultDispatcherFactory INSTANCE = new CoroutineModule_ProvidesDefaultDispatcherFactory();

    private InstanceHolder() {
    }
  }
}
