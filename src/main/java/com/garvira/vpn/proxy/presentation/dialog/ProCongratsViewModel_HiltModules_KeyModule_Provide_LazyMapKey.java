/*
 * Holds the fully qualified ProCongratsViewModel class name that serves as the lazy map key for
 * KeyModule's entry. The keepFieldType field keeps the class referenced by type, so that shrinking
 * keeps the class and the name string in step.
 */
package com.garvira.vpn.proxy.presentation.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class ProCongratsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ProCongratsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garvira.vpn.proxy.presentation.dialog.ProCongratsViewModel";
}
