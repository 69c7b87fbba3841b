/*
 * Dagger factory for GetAvailableLanguagesUseCase. It stores a LanguageRepository provider and
 * asks it for a repository only when a use case is built. newInstance() skips the provider for
 * callers that already hold a repository.
 */
package com.garvira.vpn.proxy.presentation.language.domain.usecases;

import com.garvira.vpn.proxy.presentation.language.domain.repositories.LanguageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAvailableLanguagesUseCase_Factory implements Factory<GetAvailableLanguagesUseCase> {
  private final Provider<LanguageRepository> repositoryProvider;

  public GetAvailableLanguagesUseCase_Factory(Provider<LanguageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAvailableLanguagesUseCase get() {
    // The provider is consulted on every get(), so two use cases built here hold the same
    // repository only if the provider returns the same one.
    return newInstance(repositoryProvider.get());
  }

  public static GetAvailableLanguagesUseCase_Factory create(
      Provider<LanguageRepository> repositoryProvider) {
    return new GetAvailableLanguagesUseCase_Factory(repositoryProvider);
  }

  public static GetAvailableLanguagesUseCase newInstance(LanguageRepository repository) {
    return new GetAvailableLanguagesUseCase(repository);
  }
}
