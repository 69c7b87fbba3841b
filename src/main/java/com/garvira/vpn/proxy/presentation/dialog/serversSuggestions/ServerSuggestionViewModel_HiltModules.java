/*
 * Registers ServerSuggestionViewModel with Hilt's view model support through two nested modules
 * installed in different components.
 */
package com.garvira.vpn.proxy.presentation.dialog.serversSuggestions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A generated module to bind
 * {@link com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionViewModel}.
 */
@OriginatingElement(
    topLevelClass = ServerSuggestionViewModel.class
)
public final class ServerSuggestionViewModel_HiltModules {
  /**
   * Private constructor blocks instantiation; only the nested modules carry bindings.
   */
  private ServerSuggestionViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into the multibound ViewModel map inside the ViewModelComponent, keyed
     * lazily by its class, so it can be created by class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ServerSuggestionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ServerSuggestionViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class to the key set in the activity-retained component; the map entry records the
     * class key, and the shown code always returns true for it.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ServerSuggestionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
