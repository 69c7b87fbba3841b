/*
 * Dagger key holder tied to the LanguageViewModel binding in BindsModule; defaultKey holds 0.
 */
package com.garvira.vpn.proxy.presentation.language.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LanguageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int defaultKey = 0;
}
