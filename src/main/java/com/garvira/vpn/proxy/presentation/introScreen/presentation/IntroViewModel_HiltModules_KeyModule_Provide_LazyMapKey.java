package com.garvira.vpn.proxy.presentation.introScreen.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Holds the class name of {@link IntroViewModel} used as its lazy class key.
 */
@IdentifierNameString
@DaggerGenerated
public final class IntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Referencing the type here keeps IntroViewModel from being removed or renamed by shrinking, so
   * the string key still resolves.
   */
  @KeepFieldType
  static IntroViewModel keepFieldType;

  /**
   * Must equal IntroViewModel's fully qualified name.
   */
  public static String lazyClassKeyName = "com.garvira.vpn.proxy.presentation.introScreen.presentation.IntroViewModel";
}
