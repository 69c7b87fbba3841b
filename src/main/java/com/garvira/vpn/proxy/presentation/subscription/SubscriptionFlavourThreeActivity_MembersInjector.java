/*
 * Populates the subscriptionDelegates field of SubscriptionFlavourThreeActivity from a Provider.
 * The constructor and the static create only keep the provider. Each injectMembers call asks it
 * for one instance and hands that to the static injectSubscriptionDelegates, which callers can
 * also use directly to assign a chosen instance.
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
public final class SubscriptionFlavourThreeActivity_MembersInjector implements MembersInjector<SubscriptionFlavourThreeActivity> {
    /**
     * Asked for a value once per injectMembers call; the binding behind it decides whether each
     * call receives a new or a shared object.
     */
    private final Provider<SubscriptionDelegates> subscriptionDelegatesProvider;

    public SubscriptionFlavourThreeActivity_MembersInjector(Provider<SubscriptionDelegates> provider) {
        this.subscriptionDelegatesProvider = provider;
    }

    public static MembersInjector<SubscriptionFlavourThreeActivity> create(Provider<SubscriptionDelegates> provider) {
        return new SubscriptionFlavourThreeActivity_MembersInjector(provider);
    }

    /**
     * The annotation records the target field by its full name; the plain assignment needs that
     * field reachable from this package, so it cannot be private.
     */
    @InjectedFieldSignature("com.garvira.vpn.proxy.presentation.subscription.SubscriptionFlavourThreeActivity.subscriptionDelegates")
    public static void injectSubscriptionDelegates(SubscriptionFlavourThreeActivity subscriptionFlavourThreeActivity, SubscriptionDelegates subscriptionDelegates) {
        subscriptionFlavourThreeActivity.subscriptionDelegates = subscriptionDelegates;
    }

    public void injectMembers(SubscriptionFlavourThreeActivity subscriptionFlavourThreeActivity) {
        injectSubscriptionDelegates(subscriptionFlavourThreeActivity, this.subscriptionDelegatesProvider.get());
    }
}
