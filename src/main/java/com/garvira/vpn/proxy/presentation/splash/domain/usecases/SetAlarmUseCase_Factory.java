/*
 * Supplies SetAlarmUseCase objects through one shared factory with no fields. get() builds a new
 * use case on every call.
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
public final class SetAlarmUseCase_Factory implements Factory<SetAlarmUseCase> {
  @Override
  public SetAlarmUseCase get() {
    return newInstance();
  }

  public static SetAlarmUseCase_Factory create() {
    // All callers share this one factory object, which is harmless because it holds no fields.
    return InstanceHolder.INSTANCE;
  }

  public static SetAlarmUseCase newInstance() {
    return new SetAlarmUseCase();
  }

  // The holder defers creating INSTANCE until create() first reads it, and the JVM runs that
  // initialization once.
  public static final class InstanceHolder {
    public static final SetAlarmUseCase_Factory INSTANCE = new SetAlarmUseCase_Factory();
  }
}
