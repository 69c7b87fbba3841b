/*
 * Holds an int constant tied by annotation to the class-keyed MainViewModel map binding.
 */
package com.garvira.vpn.proxy.presentation.mainActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int bindsLazyMapKey = 0;
}
