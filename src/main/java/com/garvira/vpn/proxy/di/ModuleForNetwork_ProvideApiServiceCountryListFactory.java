/*
 * Produces an ApiService for Dagger from a Retrofit taken from retrofitProvider: get reads the
 * provider on each call and hands the result to the static provideApiServiceCountryList, which
 * delegates to ModuleForNetwork.INSTANCE. A null from the module is rejected by
 * checkNotNullFromProvides before it can be injected.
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
public final class ModuleForNetwork_ProvideApiServiceCountryListFactory implements Factory<ApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public ModuleForNetwork_ProvideApiServiceCountryListFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiServiceCountryList(retrofitProvider.get());
  }

  public static ModuleForNetwork_ProvideApiServiceCountryListFactory create(
      Provider<Retrofit> retrofitProvider) {
    // Every create builds a new factory, since each one holds its own provider.
    return new ModuleForNetwork_ProvideApiServiceCountryListFactory(retrofitProvider);
  }

  public static ApiService provideApiServiceCountryList(Retrofit retrofit) {
    ApiService service = ModuleForNetwork.INSTANCE.provideApiServiceCountryList(retrofit);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
