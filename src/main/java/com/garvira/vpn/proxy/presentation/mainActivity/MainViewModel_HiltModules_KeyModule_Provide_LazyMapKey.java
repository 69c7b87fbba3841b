package com.garvira.vpn.proxy.presentation.mainActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key string must match MainViewModel's full class name; rename or move the class and this
 * string has to follow.
 */
@DaggerGenerated
@IdentifierNameString
public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps a reference to the ViewModel type.
   */
  @KeepFieldType
  static MainViewModel keepFieldType;

  /**
   * The lazy class name to use as the key in the map.
   */
  public static String lazyClassKeyName = "com.garvira.vpn.proxy.presentation.mainActivity.MainViewModel";
}
