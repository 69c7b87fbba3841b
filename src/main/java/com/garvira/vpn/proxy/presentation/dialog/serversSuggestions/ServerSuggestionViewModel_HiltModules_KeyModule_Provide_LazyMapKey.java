/*
 * Generated holder of the view model's fully qualified class name for the lazy class key; the
 * string must match the class's actual name and package.
 */
package com.garvira.vpn.proxy.presentation.dialog.serversSuggestions;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ServerSuggestionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.ServerSuggestionViewModel";

  /**
   * Keeps the view model class referenced when code is shrunk.
   */
  @KeepFieldType
  static ServerSuggestionViewModel keepFieldType;
}
