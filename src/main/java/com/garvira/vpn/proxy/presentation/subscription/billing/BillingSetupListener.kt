/*
 * Receives the billing connection result for a SubscriptionCancellationService and stores it in
 * that service's billingReady flag. It then passes the same Boolean to the setup dispatcher and
 * logs a connected, failed or disconnected event. The query methods of the service check the flag
 * it writes before they use the billing client.
 */
package com.garvira.vpn.proxy.presentation.subscription.billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase
import com.garvira.vpn.proxy.presentation.subscription.SubscriptionManagementDispatcher

class BillingSetupListener(
    private val client: SubscriptionCancellationService,
    private val setup: SubscriptionManagementDispatcher
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only OK counts as ready; any other response code makes the service reject queries.
        client.billingReady = billingResult.responseCode == BillingResponseCode.OK

        setup(client.billingReady)

        if (client.billingReady) {
            logFirebase(client.context, "billing_client_connected", "subscription_cancellation_service_ready")
        }
        else {
            logFirebase(client.context, "billing_client_failed", "subscription_cancellation_service_failed_${billingResult.responseCode}")
        }
    }

    override fun onBillingServiceDisconnected() {
        client.billingReady = false

        setup(false)

        logFirebase(client.context, "billing_client_disconnected", "subscription_cancellation_service_disconnected")
    }
}
