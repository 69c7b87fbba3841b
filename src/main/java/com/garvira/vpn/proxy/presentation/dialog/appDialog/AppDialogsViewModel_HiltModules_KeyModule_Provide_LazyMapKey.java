/*
 * Records the fully qualified name of AppDialogsViewModel as the lazy class key, and keeps a typed
 * field of that class so the type stays referenced alongside the string.
 */
package com.garvira.vpn.proxy.presentation.dialog.appDialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class AppDialogsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.garvira.vpn.proxy.presentation.dialog.appDialog.AppDialogsViewModel";

    @KeepFieldType
    static AppDialogsViewModel keepFieldType;
}
