/*
 * Dagger factory for the key-set boolean: get and the static provide both delegate to
 * KeyModule.provide, and create returns one shared instance.
 */
package com.garvira.vpn.proxy.presentation.dialog.serversSuggestions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServerSuggestionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ServerSuggestionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ServerSuggestionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building the shared instance until create first touches it, relying on JVM
   * class initialization for thread-safe lazy creation.
   */
  public static final class InstanceHolder {
    static final ServerSuggestionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServerSuggestionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
