/*
 * Registers CountryListViewModel with Hilt through two modules that must use the same lazy class
 * key. KeyModule, installed in the activity-retained component, adds the class to the key set that
 * marks a ViewModel as Hilt-injectable. BindsModule, installed in the ViewModel component, puts
 * the constructed instance into the map that the Hilt ViewModel factory reads.
 */
package com.garvira.vpn.proxy.presentation.countryList;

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
    topLevelClass = CountryListViewModel.class
)
public final class CountryListViewModel_HiltModules {
  private CountryListViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CountryListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CountryListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CountryListViewModel vm);
  }
}
