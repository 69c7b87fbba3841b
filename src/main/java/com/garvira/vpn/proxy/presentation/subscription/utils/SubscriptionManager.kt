package com.garvira.vpn.proxy.presentation.subscription.utils

import android.content.Context
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences

/**
 * Reads the user's stored subscriptions. The current one is the priority subscription that
 * AppPreferences.updatePrioritySubscription keeps among the active ones ("" when there is none).
 */
class SubscriptionManager(val context: Context) {

    enum class SubscriptionType { WEEKLY, MONTHLY, YEARLY, UNKNOWN }

    fun getCurrentSubscription(): String =
        context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)
            .getString("priority_subscription", "") ?: ""

    fun getActiveSubscriptions(): ArrayList<String> = AppPreferences.getActiveSubscriptions(context)

    /** A product id is shown as it is; the screens map the plan keys to their labels. */
    fun getDisplayName(subscription: String): String = subscription

    /** Yearly plans rank above monthly, monthly above weekly, as for the priority subscription. */
    fun getPriority(subscription: String): Int = when (getSubscriptionType(subscription)) {
        SubscriptionType.YEARLY -> 3
        SubscriptionType.MONTHLY -> 2
        SubscriptionType.WEEKLY -> 1
        SubscriptionType.UNKNOWN -> 0
    }

    /** Removes a stored subscription; false when it was not stored. */
    fun removeSubscription(subscription: String): Boolean {
        if (subscription !in getActiveSubscriptions()) return false
        AppPreferences.removeSubscription(context, subscription)
        return true
    }

    /** Called for a subscription the store no longer reports active, i.e. cancelled. */
    fun removeIfCancelled(subscription: String): Boolean = removeSubscription(subscription)

    companion object {
        /** The plan of a product id: the plan keys are weekly, monthly, yearly and their _discount forms. */
        fun getSubscriptionType(subscription: String): SubscriptionType = when {
            subscription.contains("yearly") -> SubscriptionType.YEARLY
            subscription.contains("monthly") -> SubscriptionType.MONTHLY
            subscription.contains("weekly") -> SubscriptionType.WEEKLY
            else -> SubscriptionType.UNKNOWN
        }
    }
}
