/*
 * Purchase-outcome listener. BillingResultNotifier calls exactly one of these two methods on each
 * listener for each result.
 */
package com.garvira.vpn.proxy.presentation.subscription.billing;

public interface SubscriptionServiceListener extends BillingServiceListener {
    void onPurchaseSucceeded(DataWrappers.PurchaseInfo purchaseInfo);

    void onPurchaseFailed(DataWrappers.PurchaseInfo purchaseInfo);
}
