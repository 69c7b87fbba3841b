/*
 * Marker class for the BindsModule map entry of SplitViewModel, holding a single constant field.
 */
package com.garvira.vpn.proxy.presentation.splitTunneling;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SplitViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int bindsKey = 0;
}
