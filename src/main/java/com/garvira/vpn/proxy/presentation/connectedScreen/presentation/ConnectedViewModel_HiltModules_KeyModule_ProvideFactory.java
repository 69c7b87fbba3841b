/*
 * Exposes KeyModule.provide() through Factory<Boolean> as a single shared instance. create()
 * returns the holder's instance, and get() and the static provide() both delegate to
 * KeyModule.provide(), so every call yields true.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ConnectedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConnectedViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created once, when this holder class is first initialized by create().
   */
  public static final class InstanceHolder {
    static final ConnectedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectedViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
