/*
 * Dagger factory for CountryListAdUseCase. create stores a CountryListRepository provider, and
 * each get pulls a repository from it and passes it to newInstance, which constructs the use case.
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
public final class CountryListAdUseCase_Factory implements Factory<CountryListAdUseCase> {
  private final Provider<CountryListRepository> repositoryProvider;

  public CountryListAdUseCase_Factory(Provider<CountryListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CountryListAdUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static CountryListAdUseCase_Factory create(
      Provider<CountryListRepository> repositoryProvider) {
    return new CountryListAdUseCase_Factory(repositoryProvider);
  }

  /**
   * Static, so generated component code that already holds a repository can build the use case
   * without going through a factory instance.
   */
  public static CountryListAdUseCase newInstance(CountryListRepository repository) {
    return new CountryListAdUseCase(repository);
  }
}
