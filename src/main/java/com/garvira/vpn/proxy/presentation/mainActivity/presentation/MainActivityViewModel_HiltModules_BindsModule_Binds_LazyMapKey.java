/*
 * Anchors, through its annotations, the lazy map key of the view-model binding; its single int
 * field carries no class name.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int dummyKey = 0;
}
