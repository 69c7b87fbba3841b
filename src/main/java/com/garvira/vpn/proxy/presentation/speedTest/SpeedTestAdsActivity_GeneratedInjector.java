/*
 * Entry point in the activity component; the Hilt base activity casts its generated component to
 * this interface and calls it to inject the speed test activity's fields.
 */
package com.garvira.vpn.proxy.presentation.speedTest;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SpeedTestAdsActivity.class)
public interface SpeedTestAdsActivity_GeneratedInjector {
    void injectSpeedTestAdsActivity(SpeedTestAdsActivity speedTestAdsActivity);
}
