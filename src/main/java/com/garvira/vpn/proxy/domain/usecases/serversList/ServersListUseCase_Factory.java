/*
 * Dagger factory that builds a ServersListUseCase from a RemoteRepository and a
 * CoroutineDispatcher. get() pulls a value from each provider on every call and hands both to
 * newInstance. Whether the repository or dispatcher is shared therefore depends on how those
 * providers are scoped. create is the static entry point for generated components, and newInstance
 * builds the use case from ready instances without providers.
 */
package com.garvira.vpn.proxy.domain.usecases.serversList;

import com.garvira.vpn.proxy.domain.repository.RemoteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ServersListUseCase_Factory implements Factory<ServersListUseCase> {
  private final Provider<RemoteRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public ServersListUseCase_Factory(Provider<RemoteRepository> repositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ServersListUseCase get() {
    // The repository is resolved before the dispatcher, matching the constructor's argument order.
    return newInstance(repositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static ServersListUseCase_Factory create(Provider<RemoteRepository> repositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ServersListUseCase_Factory(repositoryProvider, coroutineDispatcherProvider);
  }

  public static ServersListUseCase newInstance(RemoteRepository repository,
      CoroutineDispatcher coroutineDispatcher) {
    return new ServersListUseCase(repository, coroutineDispatcher);
  }
}
