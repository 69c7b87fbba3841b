/*
 * Dagger Factory for ConsentProcessingUseCase, which is built with no arguments; the factory keeps
 * no state of its own.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsentProcessingUseCase_Factory implements Factory<ConsentProcessingUseCase> {
  @Override
  public ConsentProcessingUseCase get() {
    return newInstance();
  }

  public static ConsentProcessingUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConsentProcessingUseCase newInstance() {
    return new ConsentProcessingUseCase();
  }

  /**
   * Holder-class idiom: INSTANCE is created on first access to this nested class, so create()
   * always returns this same object.
   */
  public static final class InstanceHolder {
    public static final ConsentProcessingUseCase_Factory INSTANCE = new ConsentProcessingUseCase_Factory();
  }
}
