/*
 * Dagger Factory for UserRegistrationUseCase. Each get() asks both providers again and passes the
 * results to newInstance, which calls the constructor with the repository first and the dispatcher
 * second. The factory keeps no instance between calls, so any scoping comes from the providers it
 * was created with. create only wraps the two providers, and newInstance serves code that already
 * holds the dependencies.
 */
package com.garvira.vpn.proxy.domain.usecases.userRegistration;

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
public final class UserRegistrationUseCase_Factory implements Factory<UserRegistrationUseCase> {
  // Final and set once in the constructor, so a given factory always resolves from the same
  // providers.
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public UserRegistrationUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public UserRegistrationUseCase get() {
    return newInstance(remoteRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static UserRegistrationUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new UserRegistrationUseCase_Factory(remoteRepositoryProvider, coroutineDispatcherProvider);
  }

  public static UserRegistrationUseCase newInstance(RemoteRepository remoteRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new UserRegistrationUseCase(remoteRepository, coroutineDispatcher);
  }
}
