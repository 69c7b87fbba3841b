/*
 * Gives Dagger the IO dispatcher: get and the static providesIoDispatcher both end in
 * CoroutineModule.INSTANCE, and a null from the module fails checkNotNullFromProvides instead of
 * being injected. This class has no state, so create always returns the one instance kept in
 * InstanceHolder.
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
public final class CoroutineModule_ProvidesIoDispatcherFactory implements Factory<kotlinx.coroutines.CoroutineDispatcher> {
  @Override
  public kotlinx.coroutines.CoroutineDispatcher get() {
    return providesIoDispatcher();
  }

  public static CoroutineModule_ProvidesIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesIoDispatcher() {
    // Nothing is cached here; each call asks the module again.
    CoroutineDispatcher dispatcher = CoroutineModule.INSTANCE.providesIoDispatcher();
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  public static final class InstanceHolder {
    static final CoroutineModule_ProvidesIoDispatcherFactory INSTANCE = new CoroutineModule_ProvidesIoDispatcherFactory();

    private InstanceHolder() {
    }
  }
}
