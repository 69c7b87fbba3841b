/*
 * Marker class for the lazy class key of the splash ViewModel binding; its only field is the
 * constant 0.
 */
package com.garvira.vpn.proxy.presentation.splash;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int bindsKey = 0;
}
