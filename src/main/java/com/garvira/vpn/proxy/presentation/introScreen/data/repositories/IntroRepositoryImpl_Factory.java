/*
 * Dagger factory for IntroRepositoryImpl. It keeps a provider for the local data source; each get
 * pulls a data source from it and passes it to newInstance, which calls the repository
 * constructor. create only wraps the provider.
 */
package com.garvira.vpn.proxy.presentation.introScreen.data.repositories;

import com.garvira.vpn.proxy.presentation.introScreen.data.dataSources.IntroLocalDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class IntroRepositoryImpl_Factory implements Factory<IntroRepositoryImpl> {
  private final Provider<IntroLocalDataSource> localDataSourceProvider;

  public IntroRepositoryImpl_Factory(Provider<IntroLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public IntroRepositoryImpl get() {
    // The provider is read on each call rather than at construction, so the data source is
    // resolved only when a repository is requested.
    return newInstance(localDataSourceProvider.get());
  }

  public static IntroRepositoryImpl_Factory create(
      Provider<IntroLocalDataSource> localDataSourceProvider) {
    return new IntroRepositoryImpl_Factory(localDataSourceProvider);
  }

  public static IntroRepositoryImpl newInstance(IntroLocalDataSource localDataSource) {
    return new IntroRepositoryImpl(localDataSource);
  }
}
