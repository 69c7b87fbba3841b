/*
 * Dagger factory for ShowPremiumDialogUseCase, wired like the other repository-backed use case
 * factories here. create wraps a CountryListRepository provider, and each get resolves a
 * repository from it and passes it to newInstance to build a new use case.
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
public final class ShowPremiumDialogUseCase_Factory implements Factory<ShowPremiumDialogUseCase> {
  private final Provider<CountryListRepository> repositoryProvider;

  public ShowPremiumDialogUseCase_Factory(Provider<CountryListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShowPremiumDialogUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ShowPremiumDialogUseCase_Factory create(
      Provider<CountryListRepository> repositoryProvider) {
    return new ShowPremiumDialogUseCase_Factory(repositoryProvider);
  }

  public static ShowPremiumDialogUseCase newInstance(CountryListRepository repository) {
    return new ShowPremiumDialogUseCase(repository);
  }
}
