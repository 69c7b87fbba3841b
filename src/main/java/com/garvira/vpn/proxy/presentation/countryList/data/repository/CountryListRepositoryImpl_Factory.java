/*
 * Dagger factory that builds a fresh CountryListRepositoryImpl on every get call, after first
 * pulling a CountryListLocalDataSource from its provider. When that provider is the data source
 * factory, one get resolves the Context, then the data source, then the repository. The factory
 * caches nothing, so any scoping, such as one repository per ViewModel, comes from the component
 * that wraps it.
 */
package com.garvira.vpn.proxy.presentation.countryList.data.repository;

import com.garvira.vpn.proxy.presentation.countryList.data.datasource.CountryListLocalDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CountryListRepositoryImpl_Factory implements Factory<CountryListRepositoryImpl> {
  private final Provider<CountryListLocalDataSource> localDataSourceProvider;

  public CountryListRepositoryImpl_Factory(
      Provider<CountryListLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public CountryListRepositoryImpl get() {
    return newInstance(localDataSourceProvider.get());
  }

  public static CountryListRepositoryImpl_Factory create(
      Provider<CountryListLocalDataSource> localDataSourceProvider) {
    return new CountryListRepositoryImpl_Factory(localDataSourceProvider);
  }

  public static CountryListRepositoryImpl newInstance(CountryListLocalDataSource localDataSource) {
    return new CountryListRepositoryImpl(localDataSource);
  }
}
