/*
 * Builds the RemoteRepository for Dagger from three ApiService instances, each from its own
 * provider. get resolves all three providers on every call and passes them to the static
 * providesRepository, which calls DataModule.INSTANCE and rejects a null repository via
 * checkNotNullFromProvides.
 */
package com.garvira.vpn.proxy.di;

import com.garvira.vpn.proxy.data.ApiService;
import com.garvira.vpn.proxy.domain.repository.RemoteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataModule_ProvidesRepositoryFactory implements Factory<RemoteRepository> {
  /**
   * All three providers share the ApiService type, so they are told apart only by position in the
   * constructor and create.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiService> apiWithAuthServiceProvider;

  private final Provider<ApiService> apiCountryListServiceProvider;

  public DataModule_ProvidesRepositoryFactory(Provider<ApiService> apiServiceProvider,
      Provider<ApiService> apiWithAuthServiceProvider,
      Provider<ApiService> apiCountryListServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.apiWithAuthServiceProvider = apiWithAuthServiceProvider;
    this.apiCountryListServiceProvider = apiCountryListServiceProvider;
  }

  @Override
  public RemoteRepository get() {
    // Providers are read in the order apiService, with-auth, country-list, matching the module
    // method's parameter order; swapping two would still compile.
    return providesRepository(apiServiceProvider.get(), apiWithAuthServiceProvider.get(), apiCountryListServiceProvider.get());
  }

  public static DataModule_ProvidesRepositoryFactory create(
      Provider<ApiService> apiServiceProvider, Provider<ApiService> apiWithAuthServiceProvider,
      Provider<ApiService> apiCountryListServiceProvider) {
    return new DataModule_ProvidesRepositoryFactory(apiServiceProvider, apiWithAuthServiceProvider, apiCountryListServiceProvider);
  }

  public static RemoteRepository providesRepository(ApiService apiService,
      ApiService apiWithAuthService, ApiService apiCountryListService) {
    // This class keeps no repository; every call goes to the module anew.
    RemoteRepository repository = DataModule.INSTANCE.providesRepository(apiService, apiWithAuthService, apiCountryListService);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
