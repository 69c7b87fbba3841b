/*
 * Sets ConnectedActivity's mainViewModel field for Dagger. create wraps a provider, and
 * injectMembers takes one MainViewModel from it and passes it to the static setter.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen;

import com.garvira.vpn.proxy.presentation.mainActivity.MainViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ConnectedActivity_MembersInjector implements MembersInjector<ConnectedActivity> {
  private final Provider<MainViewModel> mainViewModelProvider;

  public ConnectedActivity_MembersInjector(Provider<MainViewModel> mainViewModelProvider) {
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<ConnectedActivity> create(
      Provider<MainViewModel> mainViewModelProvider) {
    return new ConnectedActivity_MembersInjector(mainViewModelProvider);
  }

  @Override
  public void injectMembers(ConnectedActivity instance) {
    // The provider is queried on every injection, so whether repeated injections get the same
    // MainViewModel depends on how that binding is scoped.
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  @InjectedFieldSignature("com.garvira.vpn.proxy.presentation.connectedScreen.ConnectedActivity.mainViewModel")
  public static void injectMainViewModel(ConnectedActivity instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
