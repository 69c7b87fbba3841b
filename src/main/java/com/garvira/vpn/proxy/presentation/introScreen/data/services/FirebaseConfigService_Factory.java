/*
 * Dagger factory for FirebaseConfigService. create hands out one shared factory from its holder,
 * while get and newInstance call the no-argument constructor each time, so single-instance
 * behaviour depends on the Singleton scope in the component.
 */
package com.garvira.vpn.proxy.presentation.introScreen.data.services;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FirebaseConfigService_Factory implements Factory<FirebaseConfigService> {
  @Override
  public FirebaseConfigService get() {
    return newInstance();
  }

  public static FirebaseConfigService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseConfigService newInstance() {
    return new FirebaseConfigService();
  }

  public static final class InstanceHolder {
    public static final FirebaseConfigService_Factory INSTANCE = new FirebaseConfigService_Factory();
  }
}
