/*
 * Hilt entry point installed in FragmentComponent rather than the activity component; its single
 * method injects the fields of SubscriptionManagementFragment when that fragment's component is
 * cast to this interface.
 */
package com.garvira.vpn.proxy.presentation.subscription;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = SubscriptionManagementFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface SubscriptionManagementFragment_GeneratedInjector {
    void injectSubscriptionManagementFragment(SubscriptionManagementFragment subscriptionManagementFragment);
}
