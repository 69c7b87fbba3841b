/*
 * Provides the key-set Boolean for AppDialogsViewModel by delegating to KeyModule.provide, so it
 * always yields true. One shared instance is handed out by create, built through the nested holder
 * on first access.
 */
package com.garvira.vpn.proxy.presentation.dialog.appDialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppDialogsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        // The primitive result is autoboxed to match the Factory<Boolean> return type.
        return provide();
    }

    public static AppDialogsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return AppDialogsViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return AppDialogsViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        static final AppDialogsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppDialogsViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
