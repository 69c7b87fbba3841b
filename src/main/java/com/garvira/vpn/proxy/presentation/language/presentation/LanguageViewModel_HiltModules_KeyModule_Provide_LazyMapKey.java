/*
 * Dagger key holder for KeyModule's LanguageViewModel entry, keeping the ViewModel type referenced
 * through a static field.
 */
package com.garvira.vpn.proxy.presentation.language.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class LanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static LanguageViewModel keepFieldType;

  /**
   * Fully qualified name of LanguageViewModel, the class used by both modules' LazyClassKey.
   */
  public static String lazyClassKeyName = "com.garvira.vpn.proxy.presentation.language.presentation.LanguageViewModel";
}
