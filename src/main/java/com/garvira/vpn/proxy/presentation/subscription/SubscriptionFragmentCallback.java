/*
 * Zero-argument Kotlin function object that runs one of three actions on the fragment it holds,
 * chosen by caseIndex. Index 0 delegates to onNavigatePurchaseRequested and index 1 delegates to
 * onNoSubscriptionsDismissed. Any other value updates the subscription status on the view model,
 * reloads subscriptions and logs completion.
 */
package com.garvira.vpn.proxy.presentation.subscription;

import com.garvira.vpn.proxy.appLevel.extensions.ContextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubscriptionFragmentCallback implements Function0 {
    public final int caseIndex;
    public final SubscriptionManagementFragment fragment;

    public SubscriptionFragmentCallback(SubscriptionManagementFragment subscriptionManagementFragment, int i) {
        this.caseIndex = i;
        this.fragment = subscriptionManagementFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every index other than 0 or 1 takes the default branch. There the status update runs
        // before loadSubscriptions. Unit is returned so the result still satisfies Function0.
        switch (this.caseIndex) {
            case 0:
                return SubscriptionManagementFragment.onNavigatePurchaseRequested(this.fragment);
            case 1:
                return SubscriptionManagementFragment.onNoSubscriptionsDismissed(this.fragment);
            default:
                SubscriptionManagementFragment subscriptionManagementFragment = this.fragment;
                subscriptionManagementFragment.getViewModel().updateSubscriptionStatus();
                subscriptionManagementFragment.loadSubscriptions();
                ContextKt.logDebug("SubscriptionManagement", "Subscription sync completed");
                return Unit.INSTANCE;
        }
    }
}
