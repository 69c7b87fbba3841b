/*
 * Supplies MainViewModel to Dagger through a VpnTimeModule instance rather than
 * MainActivityModule.INSTANCE. Unlike the use case factories, it stores both the module object and
 * a Context provider. The get method passes both into the static provideVpnTimeViewModel, which
 * calls the module method and null-checks the result.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.di;

import android.content.Context;

import com.garvira.vpn.proxy.presentation.mainActivity.MainViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VpnTimeModule_ProvideVpnTimeViewModelFactory implements Factory<MainViewModel> {
  /**
   * The module given at construction; every get calls its method on this same object.
   */
  private final VpnTimeModule module;

  private final Provider<Context> contextProvider;

  public VpnTimeModule_ProvideVpnTimeViewModelFactory(VpnTimeModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MainViewModel get() {
    return provideVpnTimeViewModel(module, contextProvider.get());
  }

  public static VpnTimeModule_ProvideVpnTimeViewModelFactory create(VpnTimeModule module,
      Provider<Context> contextProvider) {
    return new VpnTimeModule_ProvideVpnTimeViewModelFactory(module, contextProvider);
  }

  public static MainViewModel provideVpnTimeViewModel(VpnTimeModule instance, Context context) {
    MainViewModel viewModel = instance.provideVpnTimeViewModel(context);
    // Throws NullPointerException if the module returns no view model.
    Preconditions.checkNotNullFromProvides(viewModel);
    return viewModel;
  }
}
