/*
 * Supplies KeyModule's constant true value as a Dagger Factory<Boolean>, handing out one shared
 * instance of itself.
 */
package com.garvira.vpn.proxy.presentation.connectionReport;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectionReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns the single instance held by InstanceHolder, which the JVM creates on the holder's
  // first use, so it is built once without explicit locking.
  public static ConnectionReportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConnectionReportViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final ConnectionReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectionReportViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
