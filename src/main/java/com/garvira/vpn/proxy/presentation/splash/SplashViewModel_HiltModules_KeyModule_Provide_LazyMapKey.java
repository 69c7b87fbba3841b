/*
 * Records the splash ViewModel's fully qualified class name as a string for the lazy class key,
 * plus a typed field annotated so that tooling keeps the class's type.
 */
package com.garvira.vpn.proxy.presentation.splash;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    @KeepFieldType
    static SplashViewModel keepFieldType;
    public static String lazyClassKeyName = "com.garvira.vpn.proxy.presentation.splash.SplashViewModel";
}
