/*
 * Hilt entry point installed in the activity component. The base activity casts its generated
 * component to this interface and calls injectStartSpeedTestActivity once to fill the activity's
 * injected fields.
 */
package com.garvira.vpn.proxy.feature.speedTest;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StartSpeedTestActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface StartSpeedTestActivity_GeneratedInjector {
  void injectStartSpeedTestActivity(StartSpeedTestActivity startSpeedTestActivity);
}
