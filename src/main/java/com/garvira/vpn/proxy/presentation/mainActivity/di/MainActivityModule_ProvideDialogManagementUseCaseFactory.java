/*
 * Builds DialogManagementUseCase instances for Dagger from a Context. The factory stores only a
 * Context provider. Its get method resolves that provider and delegates to the static
 * provideDialogManagementUseCase, which asks MainActivityModule.INSTANCE for the object.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.di;

import android.content.Context;

import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.DialogManagementUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainActivityModule_ProvideDialogManagementUseCaseFactory implements Factory<DialogManagementUseCase> {
  /**
   * Read on every get call, so a Context is fetched for each requested use case rather than once
   * at construction.
   */
  private final Provider<Context> contextProvider;

  public MainActivityModule_ProvideDialogManagementUseCaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DialogManagementUseCase get() {
    return provideDialogManagementUseCase(contextProvider.get());
  }

  public static MainActivityModule_ProvideDialogManagementUseCaseFactory create(
      Provider<Context> contextProvider) {
    return new MainActivityModule_ProvideDialogManagementUseCaseFactory(contextProvider);
  }

  public static DialogManagementUseCase provideDialogManagementUseCase(Context context) {
    DialogManagementUseCase useCase = MainActivityModule.INSTANCE.provideDialogManagementUseCase(context);
    // A null from the module ends in a NullPointerException here instead of being injected.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
