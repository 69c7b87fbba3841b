/*
 * Builds MainViewModel instances for Dagger. get resolves a Context and a DialogManagementUseCase
 * from their providers on every call and hands them to newInstance, which calls the constructor.
 * create and newInstance let callers wire the factory, or build a model without it.
 */
package com.garvira.vpn.proxy.presentation.mainActivity;

import android.content.Context;

import com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases.DialogManagementUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<DialogManagementUseCase> dialogManagementUseCaseProvider;

  public MainViewModel_Factory(Provider<Context> contextProvider,
      Provider<DialogManagementUseCase> dialogManagementUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.dialogManagementUseCaseProvider = dialogManagementUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(contextProvider.get(), dialogManagementUseCaseProvider.get());
  }

  public static MainViewModel_Factory create(Provider<Context> contextProvider,
      Provider<DialogManagementUseCase> dialogManagementUseCaseProvider) {
    return new MainViewModel_Factory(contextProvider, dialogManagementUseCaseProvider);
  }

  /**
   * Argument order follows MainViewModel's constructor: context first, then the use case.
   */
  public static MainViewModel newInstance(Context context,
      DialogManagementUseCase dialogManagementUseCase) {
    return new MainViewModel(context, dialogManagementUseCase);
  }
}
