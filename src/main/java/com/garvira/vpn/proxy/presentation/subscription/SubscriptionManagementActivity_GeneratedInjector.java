/*
 * Hilt entry point installed in ActivityComponent. Hilt_SubscriptionManagementActivity.inject
 * casts the activity component to this interface and calls its one method to inject
 * SubscriptionManagementActivity's fields.
 */
package com.garvira.vpn.proxy.presentation.subscription;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = SubscriptionManagementActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface SubscriptionManagementActivity_GeneratedInjector {
    void injectSubscriptionManagementActivity(SubscriptionManagementActivity subscriptionManagementActivity);
}
