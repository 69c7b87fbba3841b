/*
 * Registers SplitViewModel with Hilt's view-model support in two parts matched by the same
 * LazyClassKey. KeyModule adds the class key to the key set in the activity-retained component.
 * BindsModule maps that key to the SplitViewModel instance in the view-model component.
 */
package com.garvira.vpn.proxy.presentation.splitTunneling;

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

@OriginatingElement(
   topLevelClass = SplitViewModel.class
)
public final class SplitViewModel_HiltModules {
   /**
    * The private constructor prevents instances, because the outer class only groups the two
    * modules.
    */
   private SplitViewModel_HiltModules() {
   }

   @Module
   @InstallIn({ActivityRetainedComponent.class})
   public static final class KeyModule {
      private KeyModule() {
      }

      @LazyClassKey(SplitViewModel.class)
      @Provides
      @IntoMap
      @HiltViewModelMap.KeySet
      public static boolean provide() {
         return true;
      }
   }

   @Module
   @InstallIn({ViewModelComponent.class})
   public abstract static class BindsModule {
      // BindsModule is abstract with only a @Binds method, so it declares a mapping and has no
      // body to run.
      private BindsModule() {
      }

      @LazyClassKey(SplitViewModel.class)
      @Binds
      @IntoMap
      @HiltViewModelMap
      public abstract ViewModel binds(SplitViewModel viewModel);
   }
}
