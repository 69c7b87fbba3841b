package com.garvira.vpn.proxy.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
  public ModuleForNetwork_ProvideRetrofitWithoutAuthFactory() {
  }

  @Override
  public Retrofit get() {
    return provideRetrofitWithoutAuth();
  }

  // Returns one shared factory. It holds no state, so every caller can reuse the same instance.
  public static ModuleForNetwork_ProvideRetrofitWithoutAuthFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit provideRetrofitWithoutAuth() {
    Retrofit retrofit = ModuleForNetwork.INSTANCE.provideRetrofitWithoutAuth();
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }

  // The shared factory is built on first access to INSTANCE, through the JVM's lazy class
  // initialization.
  public static final class InstanceHolder {
    static final ModuleForNetwork_ProvideRetrofitWithoutAuthFactory INSTANCE = new ModuleForNetwork_ProvideRetrofitWithoutAuthFactory();

    private InstanceHolder() {
    }
  }
}
