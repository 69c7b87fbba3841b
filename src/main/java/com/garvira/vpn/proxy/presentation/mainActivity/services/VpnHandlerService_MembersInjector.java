/*
 * Injects the vpnTimeViewModel field of a VpnHandlerService with a MainViewModel taken from a
 * provider. injectMembers fetches a value on every call and passes it to the static
 * injectVpnTimeViewModel. That method assigns the field directly, so the field must not be private
 * and must be visible from this package.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.services;

import com.garvira.vpn.proxy.presentation.mainActivity.MainViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnHandlerService_MembersInjector implements MembersInjector<VpnHandlerService> {
  private final Provider<MainViewModel> vpnTimeViewModelProvider;

  public VpnHandlerService_MembersInjector(Provider<MainViewModel> vpnTimeViewModelProvider) {
    this.vpnTimeViewModelProvider = vpnTimeViewModelProvider;
  }

  public static MembersInjector<VpnHandlerService> create(
      Provider<MainViewModel> vpnTimeViewModelProvider) {
    return new VpnHandlerService_MembersInjector(vpnTimeViewModelProvider);
  }

  @Override
  public void injectMembers(VpnHandlerService instance) {
    // The provider is asked again for each injected service; whether services share one view model
    // depends on the binding's scope.
    injectVpnTimeViewModel(instance, vpnTimeViewModelProvider.get());
  }

  // The annotation records the full field name, so renaming the field in VpnHandlerService
  // requires matching changes here and in the assignment below.
  @InjectedFieldSignature("com.garvira.vpn.proxy.presentation.mainActivity.services.VpnHandlerService.vpnTimeViewModel")
  public static void injectVpnTimeViewModel(VpnHandlerService instance,
      MainViewModel vpnTimeViewModel) {
    instance.vpnTimeViewModel = vpnTimeViewModel;
  }
}
