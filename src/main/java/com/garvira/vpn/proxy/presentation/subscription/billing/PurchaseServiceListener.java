/*
 * Subtype of BillingServiceListener that adds no methods of its own.
 */
package com.garvira.vpn.proxy.presentation.subscription.billing;

public interface PurchaseServiceListener extends BillingServiceListener {
}
