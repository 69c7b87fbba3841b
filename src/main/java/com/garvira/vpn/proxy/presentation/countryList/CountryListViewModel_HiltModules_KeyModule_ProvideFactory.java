/*
 * Dagger factory that yields the key-set flag for CountryListViewModel by delegating to
 * KeyModule.provide. The factory holds no state, so create returns one shared instance, which the
 * nested holder class builds the first time it is accessed.
 */
package com.garvira.vpn.proxy.presentation.countryList;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CountryListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CountryListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CountryListViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final CountryListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CountryListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
