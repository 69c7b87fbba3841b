/*
 * Builds RemoteRepositoryImpl for Dagger from three ApiService providers. get asks each provider
 * for its service at that moment and hands all three to newInstance, so every call to get
 * constructs a new repository. create only wraps the providers in a factory.
 */
package com.garvira.vpn.proxy.data.repository;

import com.garvira.vpn.proxy.data.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RemoteRepositoryImpl_Factory implements Factory<RemoteRepositoryImpl> {
  private final Provider<ApiService> apiServiceWithoutAuthProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiService> apiCountryListServiceProvider;

  // All three providers have the type Provider<ApiService>, so only their position tells them
  // apart. The constructor, create, newInstance and the RemoteRepositoryImpl constructor all take
  // them as without-auth, default, country-list, and swapping two of them would still compile.
  public RemoteRepositoryImpl_Factory(Provider<ApiService> apiServiceWithoutAuthProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ApiService> apiCountryListServiceProvider) {
    this.apiServiceWithoutAuthProvider = apiServiceWithoutAuthProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.apiCountryListServiceProvider = apiCountryListServiceProvider;
  }

  @Override
  public RemoteRepositoryImpl get() {
    // The providers are read here rather than in the constructor, so each service is resolved when
    // a repository is built.
    return newInstance(apiServiceWithoutAuthProvider.get(), apiServiceProvider.get(), apiCountryListServiceProvider.get());
  }

  public static RemoteRepositoryImpl_Factory create(
      Provider<ApiService> apiServiceWithoutAuthProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ApiService> apiCountryListServiceProvider) {
    return new RemoteRepositoryImpl_Factory(apiServiceWithoutAuthProvider, apiServiceProvider, apiCountryListServiceProvider);
  }

  public static RemoteRepositoryImpl newInstance(ApiService apiServiceWithoutAuth,
      ApiService apiService, ApiService apiCountryListService) {
    return new RemoteRepositoryImpl(apiServiceWithoutAuth, apiService, apiCountryListService);
  }
}
