/*
 * Holder that Dagger marks for identifier-name handling of the BindsModule lazy class key.
 */
package com.garvira.vpn.proxy.presentation.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ProCongratsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int bindsKey = 0;
}
