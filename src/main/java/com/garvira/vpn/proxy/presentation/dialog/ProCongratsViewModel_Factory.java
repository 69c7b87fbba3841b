/*
 * Dagger factory for ProCongratsViewModel. It stores an Application provider, and each get
 * resolves the application and builds a new view model from it through newInstance.
 */
package com.garvira.vpn.proxy.presentation.dialog;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProCongratsViewModel_Factory implements Factory<ProCongratsViewModel> {
  private final Provider<Application> appProvider;

  public ProCongratsViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ProCongratsViewModel get() {
    return newInstance(appProvider.get());
  }

  public static ProCongratsViewModel_Factory create(Provider<Application> appProvider) {
    return new ProCongratsViewModel_Factory(appProvider);
  }

  public static ProCongratsViewModel newInstance(Application app) {
    return new ProCongratsViewModel(app);
  }
}
