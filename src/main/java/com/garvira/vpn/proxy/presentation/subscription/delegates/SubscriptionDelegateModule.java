/*
 * Supplies SubscriptionDelegatesImpl wherever SubscriptionDelegates is requested, in the app-wide
 * singleton component.
 */
package com.garvira.vpn.proxy.presentation.subscription.delegates;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface SubscriptionDelegateModule {
    @Binds
    @NotNull
    SubscriptionDelegates bindSubscriptionDelegates(@NotNull SubscriptionDelegatesImpl subscriptionDelegatesImpl);
}
