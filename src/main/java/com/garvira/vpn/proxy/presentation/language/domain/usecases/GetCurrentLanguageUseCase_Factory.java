/*
 * Dagger factory for GetCurrentLanguageUseCase. The constructor or create() keeps a
 * LanguageRepository provider, and get() draws a repository from it and wraps it through
 * newInstance(). newInstance() can also take a repository directly.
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
public final class GetCurrentLanguageUseCase_Factory implements Factory<GetCurrentLanguageUseCase> {
  private final Provider<LanguageRepository> repositoryProvider;

  public GetCurrentLanguageUseCase_Factory(Provider<LanguageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCurrentLanguageUseCase get() {
    // The repository is fetched at call time rather than at construction, so a new use case is
    // made on each get().
    return newInstance(repositoryProvider.get());
  }

  public static GetCurrentLanguageUseCase_Factory create(
      Provider<LanguageRepository> repositoryProvider) {
    return new GetCurrentLanguageUseCase_Factory(repositoryProvider);
  }

  public static GetCurrentLanguageUseCase newInstance(LanguageRepository repository) {
    return new GetCurrentLanguageUseCase(repository);
  }
}
