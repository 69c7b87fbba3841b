/*
 * Dagger factory for SetLanguageShownUseCase. It holds a LanguageRepository provider, and get()
 * turns one repository from it into a new use case through newInstance(). newInstance() is also
 * callable directly when a repository is at hand.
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
public final class SetLanguageShownUseCase_Factory implements Factory<SetLanguageShownUseCase> {
  private final Provider<LanguageRepository> repositoryProvider;

  public SetLanguageShownUseCase_Factory(Provider<LanguageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetLanguageShownUseCase get() {
    // Every call builds a fresh use case, with the repository pulled from the provider at that
    // moment.
    return newInstance(repositoryProvider.get());
  }

  public static SetLanguageShownUseCase_Factory create(
      Provider<LanguageRepository> repositoryProvider) {
    return new SetLanguageShownUseCase_Factory(repositoryProvider);
  }

  public static SetLanguageShownUseCase newInstance(LanguageRepository repository) {
    return new SetLanguageShownUseCase(repository);
  }
}
