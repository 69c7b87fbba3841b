/*
 * Supplies LanguageLocalDataSource objects to Dagger. create() hands back one shared factory,
 * while get() and newInstance() each build a fresh data source with the no-argument constructor.
 */
package com.garvira.vpn.proxy.presentation.language.data.dataSources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LanguageLocalDataSource_Factory implements Factory<LanguageLocalDataSource> {
  @Override
  public LanguageLocalDataSource get() {
    return newInstance();
  }

  public static LanguageLocalDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LanguageLocalDataSource newInstance() {
    return new LanguageLocalDataSource();
  }

  /**
   * The nested holder class builds the shared factory when it is first initialized, which happens
   * on the first call to create().
   */
  public static final class InstanceHolder {
    public static final LanguageLocalDataSource_Factory INSTANCE = new LanguageLocalDataSource_Factory();
  }
}
