/*
 * Dagger factory that builds a SubscriptionViewModel from the Application supplied by its
 * provider. get resolves the provider and hands the result to newInstance, so each call constructs
 * a fresh view model. create is the static way to obtain a factory.
 */
package com.garvira.vpn.proxy.presentation.subscription;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  private final Provider<Application> appProvider;

  public SubscriptionViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // The provider is asked on every call; this class caches nothing.
    return newInstance(appProvider.get());
  }

  public static SubscriptionViewModel_Factory create(Provider<Application> appProvider) {
    return new SubscriptionViewModel_Factory(appProvider);
  }

  public static SubscriptionViewModel newInstance(Application app) {
    return new SubscriptionViewModel(app);
  }
}
