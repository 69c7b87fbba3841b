/*
 * Creates SplitViewModel from the Application that appProvider supplies. The provider is read on
 * each get(), so each call builds a new view model.
 */
package com.garvira.vpn.proxy.presentation.splitTunneling;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SplitViewModel_Factory implements Factory<SplitViewModel> {
  private final Provider<Application> appProvider;

  public SplitViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SplitViewModel get() {
    return newInstance(appProvider.get());
  }

  public static SplitViewModel_Factory create(Provider<Application> appProvider) {
    return new SplitViewModel_Factory(appProvider);
  }

  /**
   * Static path for callers that already hold the Application. It skips the provider and
   * constructs the view model directly.
   */
  public static SplitViewModel newInstance(Application app) {
    return new SplitViewModel(app);
  }
}
