/*
 * Holds one constant integer field associated with the lazy class key of BindsModule's view model
 * map binding.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ConnectedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int bindsKeyId = 0;
}
