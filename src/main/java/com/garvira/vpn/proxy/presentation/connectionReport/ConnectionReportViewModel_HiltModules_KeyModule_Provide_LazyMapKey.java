/*
 * Holds ConnectionReportViewModel's fully qualified class name as a string for the lazy class key,
 * plus a typed field, never assigned here, that refers to the same class.
 */
package com.garvira.vpn.proxy.presentation.connectionReport;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ConnectionReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.garvira.vpn.proxy.presentation.connectionReport.ConnectionReportViewModel";

  @KeepFieldType
  static ConnectionReportViewModel keepFieldType;
}
