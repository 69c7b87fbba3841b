package com.garvira.vpn.proxy.presentation.subscription.billing

import com.android.billingclient.api.Purchase
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences

/**
 * Handles an empty subscription list
 */
internal class EmptySubscriptionHandler(
    private val manager: SubscriptionBillingManager
) : (List<Purchase>) -> Unit {

    override fun invoke(subscriptionList: List<Purchase>) {
        // Non-empty lists are ignored here; only an empty list clears premium. The preference is
        // written before the state changes and the callbacks fire.
        if (subscriptionList.isEmpty()) {
            // Update shared preferences
            AppPreferences.setPremium(manager.context, false)

            // Update state and notify observers
            manager.subscriptionState.value = false
            manager.onPremiumChanged?.invoke(false)

            // Also trigger the subscription changed callback
            manager.onSubscriptionChanged?.invoke(false)
        }
    }
}
