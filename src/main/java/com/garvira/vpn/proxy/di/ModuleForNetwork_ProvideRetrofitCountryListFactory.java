/*
 * Creates a Retrofit for Dagger from a Context: get pulls the Context from contextProvider and
 * passes it to the static provideRetrofitCountryList, which asks ModuleForNetwork.INSTANCE and
 * throws through checkNotNullFromProvides on a null result. No Retrofit is kept here, so each get
 * calls the module again.
 */
package com.garvira.vpn.proxy.di;

import android.content.Context;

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
public final class ModuleForNetwork_ProvideRetrofitCountryListFactory implements Factory<Retrofit> {
  /**
   * The only state, set once in the constructor.
   */
  private final Provider<Context> contextProvider;

  public ModuleForNetwork_ProvideRetrofitCountryListFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitCountryList(contextProvider.get());
  }

  public static ModuleForNetwork_ProvideRetrofitCountryListFactory create(
      Provider<Context> contextProvider) {
    return new ModuleForNetwork_ProvideRetrofitCountryListFactory(contextProvider);
  }

  public static Retrofit provideRetrofitCountryList(Context context) {
    Retrofit retrofit = ModuleForNetwork.INSTANCE.provideRetrofitCountryList(context);
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
