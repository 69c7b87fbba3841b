/*
 * Entry point that Hilt's activity component implements to inject ConnectionReportActivity.
 * Hilt_ConnectionReportActivity.inject casts the component to this interface and calls it.
 */
package com.garvira.vpn.proxy.presentation.connectionReport.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ConnectionReportActivity.class
)
public interface ConnectionReportActivity_GeneratedInjector {
  void injectConnectionReportActivity(ConnectionReportActivity connectionReportActivity);
}
