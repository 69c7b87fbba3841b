/*
 * Entry point installed in the activity component. Hilt_SplitActivity.inject() casts the result of
 * generatedComponent() to this interface and calls injectSplitActivity on it to fill the
 * activity's injected fields.
 */
package com.garvira.vpn.proxy.presentation.splitTunneling;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = SplitActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface SplitActivity_GeneratedInjector {
   void injectSplitActivity(SplitActivity activity);
}
