/*
 * Makes an ApiService for Dagger out of the Retrofit that retrofitProvider yields, routing through
 * ModuleForNetwork.INSTANCE.provideApiServiceWithoutAuth. The static method checks the result with
 * checkNotNullFromProvides, so a null service fails at creation rather than at use; get repeats
 * the whole chain each time it is called.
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
public final class ModuleForNetwork_ProvideApiServiceWithoutAuthFactory implements Factory<ApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public ModuleForNetwork_ProvideApiServiceWithoutAuthFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiServiceWithoutAuth(retrofitProvider.get());
  }

  public static ModuleForNetwork_ProvideApiServiceWithoutAuthFactory create(
      Provider<Retrofit> retrofitProvider) {
    // Unlike the shared dispatcher factories, each create returns a fresh factory bound to the
    // given provider.
    return new ModuleForNetwork_ProvideApiServiceWithoutAuthFactory(retrofitProvider);
  }

  public static ApiService provideApiServiceWithoutAuth(Retrofit retrofit) {
    ApiService service = ModuleForNetwork.INSTANCE.provideApiServiceWithoutAuth(retrofit);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
