/*
 * Dagger factory that builds a ServerSuggestionViewModel from the Application supplied by its
 * provider. get reads the provider on each call and constructs a new view model each time, create
 * wraps a provider in a factory, and newInstance builds a view model directly without Dagger.
 */
package com.garvira.vpn.proxy.presentation.dialog.serversSuggestions;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServerSuggestionViewModel_Factory implements Factory<ServerSuggestionViewModel> {
  private final Provider<Application> appProvider;

  public ServerSuggestionViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ServerSuggestionViewModel get() {
    return newInstance(appProvider.get());
  }

  public static ServerSuggestionViewModel_Factory create(Provider<Application> appProvider) {
    return new ServerSuggestionViewModel_Factory(appProvider);
  }

  public static ServerSuggestionViewModel newInstance(Application app) {
    return new ServerSuggestionViewModel(app);
  }
}
