/*
 * Holds the KeyModule lazy key as the ViewModel's fully qualified class name in a string. The
 * typed field only keeps a reference to that class type.
 */
package com.garvira.vpn.proxy.presentation.countryList;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class CountryListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.garvira.vpn.proxy.presentation.countryList.CountryListViewModel";

  @KeepFieldType
  static CountryListViewModel keepFieldType;
}
