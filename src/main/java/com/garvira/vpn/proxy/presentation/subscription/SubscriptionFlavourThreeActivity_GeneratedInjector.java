/*
 * Hilt entry point installed in ActivityComponent. Hilt_SubscriptionFlavourThreeActivity.inject
 * casts the activity component to this interface and invokes its single method to populate
 * SubscriptionFlavourThreeActivity's injected fields.
 */
package com.garvira.vpn.proxy.presentation.subscription;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = SubscriptionFlavourThreeActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface SubscriptionFlavourThreeActivity_GeneratedInjector {
    void injectSubscriptionFlavourThreeActivity(SubscriptionFlavourThreeActivity subscriptionFlavourThreeActivity);
}
