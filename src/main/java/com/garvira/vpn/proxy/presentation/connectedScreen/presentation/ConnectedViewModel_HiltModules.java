/*
 * Registers ConnectedViewModel with Hilt in two places under the same lazy class key. One is the
 * view model map in the ViewModel component; the other is a key set in the activity-retained
 * component that marks the class as Hilt-injectable. The outer class only groups the two modules
 * and cannot be instantiated.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.presentation;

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
    topLevelClass = ConnectedViewModel.class
)
public final class ConnectedViewModel_HiltModules {
  private ConnectedViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConnectedViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ConnectedViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConnectedViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; this contribution exists to supply the key.
      return true;
    }
  }
}
