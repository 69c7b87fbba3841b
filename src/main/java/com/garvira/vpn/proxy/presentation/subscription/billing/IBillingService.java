/*
 * Base class for billing services. It owns three listener lists, which other code such as
 * BillingResultNotifier reads. It also declares the connect, disconnect, purchase, subscription
 * and refresh operations that each concrete service must supply.
 */
package com.garvira.vpn.proxy.presentation.subscription.billing;

import android.app.Activity;

import java.util.ArrayList;

public abstract class IBillingService {
    public final ArrayList purchaseListeners = new ArrayList();
    public final ArrayList subscriptionListeners = new ArrayList();
    public final ArrayList connectionListeners = new ArrayList();

    /**
     * Empties all three lists. Listeners must be registered again before they receive further
     * events.
     */
    public void clearListeners() {
        this.subscriptionListeners.clear();
        this.purchaseListeners.clear();
        this.connectionListeners.clear();
    }

    public abstract void connect();

    public abstract void disconnect();

    public abstract void launchPurchase(Activity activity, String productId);

    public abstract void launchSubscription(Activity activity, String subscriptionId);

    public abstract void refresh();
}
