/*
 * Entry point that Hilt installs in the activity component. Hilt_ConnectedActivity.inject casts
 * the generated component to this interface and calls injectConnectedActivity to fill the
 * activity's fields.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConnectedActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ConnectedActivity_GeneratedInjector {
  void injectConnectedActivity(ConnectedActivity connectedActivity);
}
