/*
 * Dagger factory for the no-argument HandleNotificationPermissionUseCase. get and newInstance each
 * return a new use case, and the factory itself needs no providers.
 */
package com.garvira.vpn.proxy.presentation.countryList.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HandleNotificationPermissionUseCase_Factory implements Factory<HandleNotificationPermissionUseCase> {
  @Override
  public HandleNotificationPermissionUseCase get() {
    return newInstance();
  }

  /**
   * Every call returns the same factory object, which is held in the lazily initialised
   * InstanceHolder below.
   */
  public static HandleNotificationPermissionUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HandleNotificationPermissionUseCase newInstance() {
    return new HandleNotificationPermissionUseCase();
  }

  public static final class InstanceHolder {
    public static final HandleNotificationPermissionUseCase_Factory INSTANCE = new HandleNotificationPermissionUseCase_Factory();
  }
}
