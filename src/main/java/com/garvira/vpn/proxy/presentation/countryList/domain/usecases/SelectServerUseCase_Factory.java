/*
 * Dagger factory for SelectServerUseCase. The factory keeps a CountryListRepository provider from
 * create, and on each get it fetches a repository and passes it to newInstance, which constructs
 * the use case directly.
 */
package com.garvira.vpn.proxy.presentation.countryList.domain.usecases;

import com.garvira.vpn.proxy.presentation.countryList.domain.repository.CountryListRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelectServerUseCase_Factory implements Factory<SelectServerUseCase> {
  private final Provider<CountryListRepository> repositoryProvider;

  public SelectServerUseCase_Factory(Provider<CountryListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectServerUseCase get() {
    // The provider is queried on every call rather than once at construction, so the factory
    // itself holds no repository.
    return newInstance(repositoryProvider.get());
  }

  public static SelectServerUseCase_Factory create(
      Provider<CountryListRepository> repositoryProvider) {
    return new SelectServerUseCase_Factory(repositoryProvider);
  }

  public static SelectServerUseCase newInstance(CountryListRepository repository) {
    return new SelectServerUseCase(repository);
  }
}
