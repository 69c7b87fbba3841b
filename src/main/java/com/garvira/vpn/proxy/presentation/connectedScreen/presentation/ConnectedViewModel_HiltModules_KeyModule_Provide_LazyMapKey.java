/*
 * Keeps the lazy class key for ConnectedViewModel as a literal name string, plus a never-assigned
 * field of that type that keeps the type referenced.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ConnectedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.garvira.vpn.proxy.presentation.connectedScreen.presentation.ConnectedViewModel";

  @KeepFieldType
  static ConnectedViewModel keepFieldType;
}
