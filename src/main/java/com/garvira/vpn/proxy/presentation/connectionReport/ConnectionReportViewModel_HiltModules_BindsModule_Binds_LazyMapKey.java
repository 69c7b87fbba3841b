/*
 * Declares one public static int constant, keyId, equal to 0, on a final class marked for Dagger's
 * name-string handling.
 */
package com.garvira.vpn.proxy.presentation.connectionReport;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ConnectionReportViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int keyId = 0;
}
