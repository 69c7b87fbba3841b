/*
 * Logs an analytics event for each billing-client connection change, then publishes the new state
 * through the manager's connectionState. The event key depends on whether the client connected and
 * on the paywall flag.
 */
package com.garvira.vpn.proxy.presentation.subscription.billing

import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase

internal class ManagerBillingConnectionListener(
    private val manager: SubscriptionBillingManager
) : BillingClientConnectionListener {

    override fun onConnectionChanged(connected: Boolean) {
        val key = if (connected) {
            if (Constants.isPaywallEnabled) "fo_user_subscription_connected" else "user_subscription_connected"
        } else {
            if (Constants.isPaywallEnabled) "fo_user_subscription_not_connected" else "user_subscription_not_connected"
        }
        // The same key string is passed as both the event name and its value.
        logFirebase(manager.context, key, key)
        manager.connectionState.value = connected
    }
}
