/*
 * Builds SetOnBoardingShownUseCase for the graph through the Factory interface. It needs no
 * dependencies, so create() returns the single factory kept in InstanceHolder. get() delegates to
 * newInstance(), which gives a new use case on every call because the type carries no scope.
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
public final class SetOnBoardingShownUseCase_Factory implements Factory<SetOnBoardingShownUseCase> {
  @Override
  public SetOnBoardingShownUseCase get() {
    return newInstance();
  }

  public static SetOnBoardingShownUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SetOnBoardingShownUseCase newInstance() {
    return new SetOnBoardingShownUseCase();
  }

  public static final class InstanceHolder {
    /**
     * Initialized once, when InstanceHolder is first loaded; later create() calls reuse it.
     */
    public static final SetOnBoardingShownUseCase_Factory INSTANCE = new SetOnBoardingShownUseCase_Factory();
  }
}
