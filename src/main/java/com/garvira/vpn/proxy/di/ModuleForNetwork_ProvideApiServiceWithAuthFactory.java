/*
 * Turns a Retrofit from the injected provider into an ApiService through
 * ModuleForNetwork.INSTANCE.provideApiServiceWithAuth, with checkNotNullFromProvides throwing if
 * the module yields null. get asks the provider again on every call, and this factory stores
 * nothing besides the provider.
 */
package com.garvira.vpn.proxy.di;

import com.garvira.vpn.proxy.data.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModuleForNetwork_ProvideApiServiceWithAuthFactory implements Factory<ApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public ModuleForNetwork_ProvideApiServiceWithAuthFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiServiceWithAuth(retrofitProvider.get());
  }

  public static ModuleForNetwork_ProvideApiServiceWithAuthFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ModuleForNetwork_ProvideApiServiceWithAuthFactory(retrofitProvider);
  }

  /**
   * Static, so it can be called with a Retrofit directly, without a factory instance.
   */
  public static ApiService provideApiServiceWithAuth(Retrofit retrofit) {
    ApiService service = ModuleForNetwork.INSTANCE.provideApiServiceWithAuth(retrofit);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
