/*
 * Adapts VpnTimeModule.provideVpnTimeViewModel, which builds a MainActivityViewModel from a
 * Context, to Dagger's Factory interface. get resolves the Context provider on every call and
 * invokes the module method on the stored module object. No result is cached, so each get returns
 * whatever the module method returns for that call.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.services;

import android.content.Context;

import com.garvira.vpn.proxy.presentation.mainActivity.presentation.MainActivityViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnTimeModule_ProvideVpnTimeViewModelFactory implements Factory<MainActivityViewModel> {
  // Kept as an instance because provideVpnTimeViewModel is called on the module object, not
  // statically.
  private final VpnTimeModule module;

  private final Provider<Context> contextProvider;

  public VpnTimeModule_ProvideVpnTimeViewModelFactory(VpnTimeModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MainActivityViewModel get() {
    return provideVpnTimeViewModel(module, contextProvider.get());
  }

  public static VpnTimeModule_ProvideVpnTimeViewModelFactory create(VpnTimeModule module,
      Provider<Context> contextProvider) {
    return new VpnTimeModule_ProvideVpnTimeViewModelFactory(module, contextProvider);
  }

  public static MainActivityViewModel provideVpnTimeViewModel(VpnTimeModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // caller never receives a null view model.
    return Preconditions.checkNotNullFromProvides(instance.provideVpnTimeViewModel(context));
  }
}
