/*
 * Routes one callback result to a method of a SubscriptionManagementFragment, choosing the method
 * by the callbackId fixed at construction. Ids 0 and 4 expect a Boolean, and ids 1, 2, 3 and 5
 * expect a SubscriptionManagementItem. Every other id treats the data as a subscription ID String.
 * A value of another type fails its cast with a ClassCastException.
 */
package com.garvira.vpn.proxy.presentation.subscription

import androidx.fragment.app.FragmentActivity
import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase
import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionManagementItem

class SubscriptionManagementDispatcher(
    val fragment: SubscriptionManagementFragment,
    val callbackId: Int
) : Function1<Any?, Any?> {

    override fun invoke(data: Any?): Any? {
        // The branch's value is returned, so ids 0 to 5 pass back whatever the fragment method
        // returns, and the last branch returns Unit.
        return when (callbackId) {
            0 -> {
                val isAvailable = data as Boolean
                fragment.onCancellationServiceReady(isAvailable)
            }

            1 -> {
                val restoredItem = data as SubscriptionManagementItem
                fragment.onCancelConfirmed(restoredItem)
            }

            2 -> {
                val subscriptionItem = data as SubscriptionManagementItem
                fragment.onSubscriptionItemClicked(subscriptionItem)
            }

            3 -> {
                val item = data as SubscriptionManagementItem
                fragment.onCancelRequested(item)
            }

            4 -> {
                val isActive = data as Boolean
                fragment.observeSubscriptionUpdate(isActive)
            }

            5 -> {
                val preselectedItem = data as SubscriptionManagementItem
                fragment.onSingleSubscriptionWarningConfirmed(
                    preselectedItem
                )
            }

            else -> {
                val subscriptionId = data as String
                val subscriptionManager = fragment.subscriptionManager
                // Nothing is logged unless removeIfCancelled reports a removal. The analytics
                // event also needs the fragment to be attached, since activity is null otherwise.
                if (subscriptionManager.removeIfCancelled(subscriptionId)) {
                    logDebug("SubscriptionManagement", "Removed cancelled subscription: $subscriptionId")
                    val activity: FragmentActivity? = fragment.activity
                    if (activity != null) {
                        logFirebase(activity, "subscription_sync_removed", "removed_$subscriptionId")
                    }
                }
                Unit
            }
        }
    }
}
