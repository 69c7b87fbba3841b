/*
 * Builds GetIntroScreenUseCase for the graph by pulling an IntroRepository from a provider and
 * passing it to the use case's constructor. Unlike the dependency-free factories, each create()
 * call makes a new factory, because each one holds its own provider. get() resolves the repository
 * again on every call.
 */
package com.garvira.vpn.proxy.presentation.introScreen.domain.usecases;

import com.garvira.vpn.proxy.presentation.introScreen.domain.repositories.IntroRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetIntroScreenUseCase_Factory implements Factory<GetIntroScreenUseCase> {
  // Kept as a provider rather than a repository so the lookup is deferred until get() and follows
  // whatever scoping the graph gives IntroRepository.
  private final Provider<IntroRepository> repositoryProvider;

  public GetIntroScreenUseCase_Factory(Provider<IntroRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetIntroScreenUseCase get() {
    // Each call asks the provider anew, so whether use cases share one repository depends on how
    // IntroRepository is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static GetIntroScreenUseCase_Factory create(Provider<IntroRepository> repositoryProvider) {
    return new GetIntroScreenUseCase_Factory(repositoryProvider);
  }

  // Static entry that lets a component pass an already resolved repository without holding a
  // factory.
  public static GetIntroScreenUseCase newInstance(IntroRepository repository) {
    return new GetIntroScreenUseCase(repository);
  }
}
