/*
 * Dagger factory that builds a CheckInternetConnectionUseCase around a CountryListRepository. The
 * static create wraps a repository provider in a new factory. Each get then asks that provider for
 * a repository and hands it to newInstance, which calls the use case constructor directly.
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
public final class CheckInternetConnectionUseCase_Factory implements Factory<CheckInternetConnectionUseCase> {
  private final Provider<CountryListRepository> repositoryProvider;

  public CheckInternetConnectionUseCase_Factory(
      Provider<CountryListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckInternetConnectionUseCase get() {
    // A new use case is built on every get; whether the repository instance is shared between them
    // depends only on how the provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static CheckInternetConnectionUseCase_Factory create(
      Provider<CountryListRepository> repositoryProvider) {
    return new CheckInternetConnectionUseCase_Factory(repositoryProvider);
  }

  public static CheckInternetConnectionUseCase newInstance(CountryListRepository repository) {
    return new CheckInternetConnectionUseCase(repository);
  }
}
