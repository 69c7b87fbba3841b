/*
 * Registers ConnectionReportViewModel with Hilt's view model lookup through two nested modules.
 * BindsModule puts the view model into the ViewModel map keyed by its class within
 * ViewModelComponent, while KeyModule adds the same class key to the key set in
 * ActivityRetainedComponent, which Hilt uses to know the view model can be injected.
 */
package com.garvira.vpn.proxy.presentation.connectionReport;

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
    topLevelClass = ConnectionReportViewModel.class
)
public final class ConnectionReportViewModel_HiltModules {
  /**
   * Private constructors here and in the nested modules keep these holders from being
   * instantiated, since Dagger only needs their annotated methods.
   */
  private ConnectionReportViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConnectionReportViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ConnectionReportViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConnectionReportViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
