/*
 * Dagger factory that constructs IntroLocalDataSource with no dependencies. create always returns
 * the same factory from the holder, while get and newInstance each build a new data source,
 * leaving singleton scoping to the component.
 */
package com.garvira.vpn.proxy.presentation.introScreen.data.dataSources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class IntroLocalDataSource_Factory implements Factory<IntroLocalDataSource> {
  @Override
  public IntroLocalDataSource get() {
    return newInstance();
  }

  public static IntroLocalDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IntroLocalDataSource newInstance() {
    return new IntroLocalDataSource();
  }

  public static final class InstanceHolder {
    public static final IntroLocalDataSource_Factory INSTANCE = new IntroLocalDataSource_Factory();
  }
}
