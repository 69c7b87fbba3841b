/*
 * Registers ProCongratsViewModel with Hilt's view model support through two nested modules.
 * BindsModule, installed in the ViewModel component, puts the injected view model into the map
 * keyed by its class, and Hilt's view model factory looks up instances there. KeyModule, installed
 * in the activity-retained component, adds that same class key to the key set, which marks the
 * class as a Hilt view model. Both entries must use the same key for the lookup to find the
 * binding.
 */
package com.garvira.vpn.proxy.presentation.dialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = ProCongratsViewModel.class
)
public final class ProCongratsViewModel_HiltModules {
  private ProCongratsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProCongratsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProCongratsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProCongratsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; what matters is that the class key is present in the set.
      return true;
    }
  }
}
