/*
 * Sets SubscriptionFlavourTwoActivity's subscriptionDelegates field from a Provider. create and
 * the constructor just retain the provider. Each injectMembers call obtains one instance via get
 * and forwards it to the static injectSubscriptionDelegates, which can also be invoked on its own
 * with an explicit SubscriptionDelegates.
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
public final class SubscriptionFlavourTwoActivity_MembersInjector implements MembersInjector<SubscriptionFlavourTwoActivity> {
    /**
     * Read once for every injectMembers call; whether the instances returned are new or shared is
     * decided by the provider's binding, not here.
     */
    private final Provider<SubscriptionDelegates> subscriptionDelegatesProvider;

    public SubscriptionFlavourTwoActivity_MembersInjector(Provider<SubscriptionDelegates> provider) {
        this.subscriptionDelegatesProvider = provider;
    }

    public static MembersInjector<SubscriptionFlavourTwoActivity> create(Provider<SubscriptionDelegates> provider) {
        return new SubscriptionFlavourTwoActivity_MembersInjector(provider);
    }

    /**
     * The annotation identifies the field being written; the direct assignment only compiles if
     * that field is visible from this package.
     */
    @InjectedFieldSignature("com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourTwoActivity.subscriptionDelegates")
    public static void injectSubscriptionDelegates(SubscriptionFlavourTwoActivity subscriptionFlavourTwoActivity, SubscriptionDelegates subscriptionDelegates) {
        subscriptionFlavourTwoActivity.subscriptionDelegates = subscriptionDelegates;
    }

    public void injectMembers(SubscriptionFlavourTwoActivity subscriptionFlavourTwoActivity) {
        injectSubscriptionDelegates(subscriptionFlavourTwoActivity, this.subscriptionDelegatesProvider.get());
    }
}
