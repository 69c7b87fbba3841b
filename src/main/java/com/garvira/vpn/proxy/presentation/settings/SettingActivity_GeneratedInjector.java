/*
 * Hilt entry point installed in the activity component; Hilt_SettingActivity casts its generated
 * component to this type and calls injectSettingActivity to fill SettingActivity's injected
 * members.
 */
package com.garvira.vpn.proxy.presentation.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = SettingActivity.class)
@GeneratedEntryPoint
public interface SettingActivity_GeneratedInjector {
    void injectSettingActivity(SettingActivity activity);
}
