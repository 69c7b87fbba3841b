/*
 * Supplies AdManagementUseCase objects to Dagger by handing a Context from the injected provider
 * to MainActivityModule.INSTANCE. The get method, create and the static provide method all end in
 * the same module call. The result is checked for null before it is returned.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.di;

import android.content.Context;

import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.AdManagementUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainActivityModule_ProvideAdManagementUseCaseFactory implements Factory<AdManagementUseCase> {
  private final Provider<Context> contextProvider;

  public MainActivityModule_ProvideAdManagementUseCaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdManagementUseCase get() {
    // Nothing is cached here: each get asks the provider for a Context again and calls the module
    // anew.
    return provideAdManagementUseCase(contextProvider.get());
  }

  public static MainActivityModule_ProvideAdManagementUseCaseFactory create(
      Provider<Context> contextProvider) {
    return new MainActivityModule_ProvideAdManagementUseCaseFactory(contextProvider);
  }

  public static AdManagementUseCase provideAdManagementUseCase(Context context) {
    AdManagementUseCase useCase = MainActivityModule.INSTANCE.provideAdManagementUseCase(context);
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
