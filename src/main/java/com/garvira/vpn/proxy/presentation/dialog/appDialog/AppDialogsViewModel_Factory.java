/*
 * Supplies AppDialogsViewModel objects to Dagger; the factory itself is one shared object, while
 * each get call builds a fresh view model with no dependencies.
 */
package com.garvira.vpn.proxy.presentation.dialog.appDialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppDialogsViewModel_Factory implements Factory<AppDialogsViewModel> {
    @Override
    public AppDialogsViewModel get() {
        return newInstance();
    }

    public static AppDialogsViewModel_Factory create() {
        return AppDialogsViewModel_Factory.InstanceHolder.INSTANCE;
    }

    public static AppDialogsViewModel newInstance() {
        return new AppDialogsViewModel();
    }

    /**
     * The nested holder defers building the shared factory until create first touches it, relying
     * on class initialization to create it once.
     */
    public static final class InstanceHolder {
        public static final AppDialogsViewModel_Factory INSTANCE = new AppDialogsViewModel_Factory();
    }
}
