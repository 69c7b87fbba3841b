/*
 * Supplies PurchasedObserverUseCase objects, which need no dependencies, through one shared
 * factory that holds no state.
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
public final class PurchasedObserverUseCase_Factory implements Factory<PurchasedObserverUseCase> {
  @Override
  public PurchasedObserverUseCase get() {
    // Every call builds a new use case. The factory keeps nothing between calls.
    return newInstance();
  }

  public static PurchasedObserverUseCase_Factory create() {
    // Returns the same holder instance on each call instead of allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static PurchasedObserverUseCase newInstance() {
    return new PurchasedObserverUseCase();
  }

  // INSTANCE is created the first time this class is touched, and Java class initialization makes
  // that creation happen once even across threads.
  public static final class InstanceHolder {
    public static final PurchasedObserverUseCase_Factory INSTANCE = new PurchasedObserverUseCase_Factory();
  }
}
