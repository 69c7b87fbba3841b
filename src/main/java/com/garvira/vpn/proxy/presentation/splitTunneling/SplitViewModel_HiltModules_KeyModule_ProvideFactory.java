/*
 * Exposes KeyModule.provide() as a Factory<Boolean>. create() returns one shared factory, and
 * get() delegates to the static provide(), so every call yields true.
 */
package com.garvira.vpn.proxy.presentation.splitTunneling;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SplitViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SplitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SplitViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared factory is built when create() first loads this holder, and the private constructor
   * stops the holder itself from being instantiated.
   */
  public static final class InstanceHolder {
    static final SplitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SplitViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
