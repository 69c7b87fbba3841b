/*
 * Supplies a Retrofit to Dagger by fetching a Context from its provider and handing it to
 * ModuleForNetwork.INSTANCE.provideRetrofitWithAuth, with checkNotNullFromProvides rejecting a
 * null result. The factory holds only that provider, so repeated get calls produce repeated module
 * calls.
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
public final class ModuleForNetwork_ProvideRetrofitWithAuthFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  public ModuleForNetwork_ProvideRetrofitWithAuthFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitWithAuth(contextProvider.get());
  }

  public static ModuleForNetwork_ProvideRetrofitWithAuthFactory create(
      Provider<Context> contextProvider) {
    return new ModuleForNetwork_ProvideRetrofitWithAuthFactory(contextProvider);
  }

  /**
   * Callable without a factory when a Context is already at hand.
   */
  public static Retrofit provideRetrofitWithAuth(Context context) {
    Retrofit retrofit = ModuleForNetwork.INSTANCE.provideRetrofitWithAuth(context);
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
