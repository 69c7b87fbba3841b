/*
 * Supplies SetupUIUseCase objects through one shared factory that holds no state.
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
public final class SetupUIUseCase_Factory implements Factory<SetupUIUseCase> {
  @Override
  public SetupUIUseCase get() {
    // Builds a new use case each time. The factory does not cache it.
    return newInstance();
  }

  public static SetupUIUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SetupUIUseCase newInstance() {
    return new SetupUIUseCase();
  }

  // INSTANCE is created on first access to this holder and reused afterwards. The JVM runs that
  // one-time creation once, even under concurrent first calls.
  public static final class InstanceHolder {
    public static final SetupUIUseCase_Factory INSTANCE = new SetupUIUseCase_Factory();
  }
}
