/*
 * Fills SubscriptionActivity's subscriptionDelegates field from a Provider. create and the
 * constructor only store the provider. Each injectMembers call fetches an instance through get and
 * passes it to the static injectSubscriptionDelegates, which can also be called directly with an
 * explicit value.
 */
package com.garvira.vpn.proxy.presentation.subscription;

import com.garvira.vpn.proxy.presentation.subscription.delegates.SubscriptionDelegates;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SubscriptionActivity_MembersInjector implements MembersInjector<SubscriptionActivity> {
    /**
     * Queried once per injectMembers call; whether get yields a fresh or a shared
     * SubscriptionDelegates depends on how that type is bound.
     */
    private final Provider<SubscriptionDelegates> subscriptionDelegatesProvider;

    public SubscriptionActivity_MembersInjector(Provider<SubscriptionDelegates> provider) {
        this.subscriptionDelegatesProvider = provider;
    }

    public static MembersInjector<SubscriptionActivity> create(Provider<SubscriptionDelegates> provider) {
        return new SubscriptionActivity_MembersInjector(provider);
    }

    /**
     * The annotation names the exact field written; the direct assignment requires that field to
     * be accessible from this package.
     */
    @InjectedFieldSignature("com.garvira.vpn.proxy.presentation.subscription.SubscriptionActivity.subscriptionDelegates")
    public static void injectSubscriptionDelegates(SubscriptionActivity subscriptionActivity, SubscriptionDelegates subscriptionDelegates) {
        subscriptionActivity.subscriptionDelegates = subscriptionDelegates;
    }

    public void injectMembers(SubscriptionActivity subscriptionActivity) {
        injectSubscriptionDelegates(subscriptionActivity, this.subscriptionDelegatesProvider.get());
    }
}
