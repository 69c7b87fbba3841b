/*
 * Registers AppDialogsViewModel with Hilt's view model lookup through two modules: one binds the
 * instance into a map keyed by its class in the view model component, the other adds that class to
 * a key set in the activity-retained component. Private constructors keep the outer class and both
 * modules from being instantiated.
 */
package com.garvira.vpn.proxy.presentation.dialog.appDialog;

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
    topLevelClass = AppDialogsViewModel.class
)
public final class AppDialogsViewModel_HiltModules {
    private AppDialogsViewModel_HiltModules() {
    }

    @dagger.Module
    @InstallIn({ViewModelComponent.class})
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(AppDialogsViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(
                AppDialogsViewModel viewModel);
    }

    @dagger.Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(AppDialogsViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Each key set entry is a constant true, so the class key carries the information.
            return true;
        }
    }
}
