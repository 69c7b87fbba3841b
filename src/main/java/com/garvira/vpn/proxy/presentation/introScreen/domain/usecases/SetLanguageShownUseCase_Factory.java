/*
 * Builds SetLanguageShownUseCase for the graph through the Factory interface. Since it needs no
 * dependencies, create() returns the single factory kept in InstanceHolder. get() delegates to
 * newInstance(), giving a fresh use case on every call because the type is unscoped.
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
public final class SetLanguageShownUseCase_Factory implements Factory<SetLanguageShownUseCase> {
  @Override
  public SetLanguageShownUseCase get() {
    return newInstance();
  }

  public static SetLanguageShownUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SetLanguageShownUseCase newInstance() {
    return new SetLanguageShownUseCase();
  }

  public static final class InstanceHolder {
    /**
     * Initialized once, when InstanceHolder is first loaded; later create() calls reuse it.
     */
    public static final SetLanguageShownUseCase_Factory INSTANCE = new SetLanguageShownUseCase_Factory();
  }
}
