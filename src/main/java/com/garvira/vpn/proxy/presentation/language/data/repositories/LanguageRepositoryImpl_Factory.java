/*
 * Builds LanguageRepositoryImpl objects for Dagger from a provider of LanguageLocalDataSource. The
 * constructor or create() only stores the provider. get() pulls a data source from it and passes
 * that to newInstance(), which callers can also use directly when they already hold a data source.
 */
package com.garvira.vpn.proxy.presentation.language.data.repositories;

import com.garvira.vpn.proxy.presentation.language.data.dataSources.LanguageLocalDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LanguageRepositoryImpl_Factory implements Factory<LanguageRepositoryImpl> {
  private final Provider<LanguageLocalDataSource> localDataSourceProvider;

  public LanguageRepositoryImpl_Factory(Provider<LanguageLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public LanguageRepositoryImpl get() {
    // The provider is read again on every get(), so each new repository is wired to whatever data
    // source the provider returns at that moment.
    return newInstance(localDataSourceProvider.get());
  }

  public static LanguageRepositoryImpl_Factory create(
      Provider<LanguageLocalDataSource> localDataSourceProvider) {
    return new LanguageRepositoryImpl_Factory(localDataSourceProvider);
  }

  public static LanguageRepositoryImpl newInstance(LanguageLocalDataSource localDataSource) {
    return new LanguageRepositoryImpl(localDataSource);
  }
}
