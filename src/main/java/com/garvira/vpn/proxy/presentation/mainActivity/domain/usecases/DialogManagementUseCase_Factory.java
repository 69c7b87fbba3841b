/*
 * Supplies DialogManagementUseCase objects to Dagger's dependency graph, holding a Provider of
 * Context and resolving it lazily. The static create() wraps a provider, and newInstance()
 * constructs from a plain Context.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DialogManagementUseCase_Factory implements Factory<DialogManagementUseCase> {
  private final Provider<Context> contextProvider;

  public DialogManagementUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DialogManagementUseCase get() {
    // Nothing is cached here: a new DialogManagementUseCase is built on every call, using the
    // provider's current Context.
    return newInstance(contextProvider.get());
  }

  public static DialogManagementUseCase_Factory create(Provider<Context> contextProvider) {
    return new DialogManagementUseCase_Factory(contextProvider);
  }

  public static DialogManagementUseCase newInstance(Context context) {
    return new DialogManagementUseCase(context);
  }
}
