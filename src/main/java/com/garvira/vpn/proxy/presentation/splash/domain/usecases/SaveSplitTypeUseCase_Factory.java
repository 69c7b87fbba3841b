/*
 * Provides SaveSplitTypeUseCase objects through a single shared factory, reached by create(), that
 * holds no state.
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
public final class SaveSplitTypeUseCase_Factory implements Factory<SaveSplitTypeUseCase> {
  @Override
  public SaveSplitTypeUseCase get() {
    // Each call returns a new object. Nothing is cached here.
    return newInstance();
  }

  public static SaveSplitTypeUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SaveSplitTypeUseCase newInstance() {
    return new SaveSplitTypeUseCase();
  }

  // INSTANCE is built once, on first access to this holder, and Java class initialization keeps
  // concurrent first calls from creating two.
  public static final class InstanceHolder {
    public static final SaveSplitTypeUseCase_Factory INSTANCE = new SaveSplitTypeUseCase_Factory();
  }
}
