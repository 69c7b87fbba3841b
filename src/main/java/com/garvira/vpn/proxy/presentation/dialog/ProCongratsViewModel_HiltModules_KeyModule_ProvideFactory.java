/*
 * Dagger factory for the KeyModule key-set entry. Because that entry needs no dependencies, create
 * returns one shared instance, and get boxes the boolean that KeyModule.provide returns.
 */
package com.garvira.vpn.proxy.presentation.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProCongratsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProCongratsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProCongratsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The holder idiom means the shared factory is created only on first use of create, and only
     * once.
     */
    static final ProCongratsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProCongratsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
