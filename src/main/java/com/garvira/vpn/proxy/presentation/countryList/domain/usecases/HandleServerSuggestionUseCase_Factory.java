/*
 * Dagger factory for HandleServerSuggestionUseCase. It takes no dependencies, so one shared
 * instance held in InstanceHolder serves every create call, and each get builds a new use case.
 */
package com.garvira.vpn.proxy.presentation.countryList.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HandleServerSuggestionUseCase_Factory implements Factory<HandleServerSuggestionUseCase> {
  @Override
  public HandleServerSuggestionUseCase get() {
    return newInstance();
  }

  public static HandleServerSuggestionUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HandleServerSuggestionUseCase newInstance() {
    return new HandleServerSuggestionUseCase();
  }

  public static final class InstanceHolder {
    public static final HandleServerSuggestionUseCase_Factory INSTANCE = new HandleServerSuggestionUseCase_Factory();
  }
}
