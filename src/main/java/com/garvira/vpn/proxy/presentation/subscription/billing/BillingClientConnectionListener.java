/*
 * Callback told whether the billing connection is up or down.
 */
package com.garvira.vpn.proxy.presentation.subscription.billing;

public interface BillingClientConnectionListener {
    void onConnectionChanged(boolean connected);
}
