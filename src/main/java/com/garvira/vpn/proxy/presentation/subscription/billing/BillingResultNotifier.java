/*
 * Runnable that reports one purchase outcome to every subscription listener of a billing service.
 * The fields are untyped Objects, so the branch casts them. For caseIndex 0, notifier must be an
 * IBillingService and purchaseInfo a DataWrappers.PurchaseInfo, or the casts throw
 * ClassCastException. Any other caseIndex does nothing.
 */
package com.garvira.vpn.proxy.presentation.subscription.billing;

import java.util.Iterator;

/**
 * Runnable that carries one billing result. caseIndex 0 notifies the subscription listeners of an
 * IBillingService.
 */
public final class BillingResultNotifier implements Runnable {
    public final int caseIndex;
    public final Object notifier;
    public final Object purchaseInfo;
    public final boolean success;

    public BillingResultNotifier(int caseIndex, Object notifier, Object purchaseInfo, boolean success) {
        this.caseIndex = caseIndex;
        this.notifier = notifier;
        this.purchaseInfo = purchaseInfo;
        this.success = success;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                // This iterates the live list. Adding or removing a listener during the loop makes
                // the ArrayList iterator throw ConcurrentModificationException.
                Iterator it = ((IBillingService) this.notifier).subscriptionListeners.iterator();
                while (it.hasNext()) {
                    SubscriptionServiceListener listener = (SubscriptionServiceListener) it.next();
                    boolean success = this.success;
                    DataWrappers.PurchaseInfo info = (DataWrappers.PurchaseInfo) this.purchaseInfo;
                    // A true flag calls onPurchaseSucceeded and a false flag calls
                    // onPurchaseFailed. Every listener gets the same info object.
                    if (success) {
                        listener.onPurchaseSucceeded(info);
                    } else {
                        listener.onPurchaseFailed(info);
                    }
                }
                break;
        }
    }
}
