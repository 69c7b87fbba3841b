/*
 * Builds ApplyLanguageUseCase for the graph through the Factory interface. The factory has no
 * dependencies or state, so create() returns the one shared instance in InstanceHolder. get() goes
 * through newInstance(), and because the use case is unscoped, every call yields a new object.
 */
package com.garvira.vpn.proxy.presentation.introScreen.domain.usecases;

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
    "KotlinInternalInJava"
})
public final class ApplyLanguageUseCase_Factory implements Factory<ApplyLanguageUseCase> {
  @Override
  public ApplyLanguageUseCase get() {
    return newInstance();
  }

  public static ApplyLanguageUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApplyLanguageUseCase newInstance() {
    return new ApplyLanguageUseCase();
  }

  public static final class InstanceHolder {
    /**
     * Created once, on first use of InstanceHolder.
     */
    public static final ApplyLanguageUseCase_Factory INSTANCE = new ApplyLanguageUseCase_Factory();
  }
}
