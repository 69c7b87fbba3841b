/*
 * Exposes a single constant field tied by name to the binds-module map entry; its value is fixed
 * at 0.
 */
package com.garvira.vpn.proxy.presentation.dialog.appDialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class AppDialogsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int bindsKeyValue = 0;
}
