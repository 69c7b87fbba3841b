/*
 * Gives Dagger a class to carry the lazy class key for the BindsModule map entry; its int field is
 * a constant zero.
 */
package com.garvira.vpn.proxy.presentation.countryList;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CountryListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int bindsLazyKeyId = 0;
}
