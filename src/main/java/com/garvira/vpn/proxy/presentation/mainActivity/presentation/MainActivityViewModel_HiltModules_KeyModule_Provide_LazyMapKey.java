/*
 * Holds the fully qualified name of MainActivityViewModel as the string form of the lazy map key.
 * It also has a typed field whose only role is to keep a reference to that class, so a code
 * shrinker keeps the class.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class MainActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static MainActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garvira.vpn.proxy.presentation.mainActivity.presentation.MainActivityViewModel";
}
