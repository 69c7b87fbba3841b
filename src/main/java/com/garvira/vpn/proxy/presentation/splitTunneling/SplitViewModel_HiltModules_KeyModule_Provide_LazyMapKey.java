/*
 * Stores the SplitViewModel class name as the string key for the KeyModule map entry.
 * keepFieldType refers to the class type so the name stays linked to a real class.
 */
package com.garvira.vpn.proxy.presentation.splitTunneling;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SplitViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.garvira.vpn.proxy.presentation.splitTunneling.SplitViewModel";

  @KeepFieldType
  static SplitViewModel keepFieldType;
}
