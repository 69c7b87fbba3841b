/*
 * Dagger factory that supplies a Retrofit instance by resolving a Context from its provider on
 * each get() and passing it to ModuleForNetwork.INSTANCE.provideRetrofitWithoutAuth. The
 * constructor and create only store the provider. Nothing is cached here, so each get() builds
 * through the module again unless the binding is scoped elsewhere.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModuleForNetwork_ProvideRetrofitWithoutAuthFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  public ModuleForNetwork_ProvideRetrofitWithoutAuthFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitWithoutAuth(contextProvider.get());
  }

  public static ModuleForNetwork_ProvideRetrofitWithoutAuthFactory create(
      Provider<Context> contextProvider) {
    return new ModuleForNetwork_ProvideRetrofitWithoutAuthFactory(contextProvider);
  }

  public static Retrofit provideRetrofitWithoutAuth(Context context) {
    Retrofit retrofit = ModuleForNetwork.INSTANCE.provideRetrofitWithoutAuth(context);
    // Throws NullPointerException if the module method returns null, since a @Provides binding not
    // marked nullable may not yield null.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
