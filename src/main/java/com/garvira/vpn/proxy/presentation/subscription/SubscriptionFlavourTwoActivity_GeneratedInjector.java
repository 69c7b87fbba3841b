/*
 * Hilt entry point installed in ActivityComponent. Hilt_SubscriptionFlavourTwoActivity.inject
 * casts the activity component to this interface and calls its single method to set
 * SubscriptionFlavourTwoActivity's injected fields.
 */
package com.garvira.vpn.proxy.presentation.subscription;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = SubscriptionFlavourTwoActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface SubscriptionFlavourTwoActivity_GeneratedInjector {
    void injectSubscriptionFlavourTwoActivity(SubscriptionFlavourTwoActivity subscriptionFlavourTwoActivity);
}
