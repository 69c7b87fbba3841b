/*
 * Supplies AdManagementUseCase objects to Dagger's dependency graph. The factory keeps only a
 * Provider of Context, not a Context itself.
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
public final class AdManagementUseCase_Factory implements Factory<AdManagementUseCase> {
  private final Provider<Context> contextProvider;

  public AdManagementUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdManagementUseCase get() {
    // The Context is asked for at the moment of each call and passed to newInstance, so every
    // get() constructs a new use-case object.
    return newInstance(contextProvider.get());
  }

  public static AdManagementUseCase_Factory create(Provider<Context> contextProvider) {
    return new AdManagementUseCase_Factory(contextProvider);
  }

  public static AdManagementUseCase newInstance(Context context) {
    return new AdManagementUseCase(context);
  }
}
