/*
 * Holder class whose name stands for the lazy class key of the binds module.
 */
package com.garvira.vpn.proxy.presentation.introScreen.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class IntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int placeholder = 0;
}
