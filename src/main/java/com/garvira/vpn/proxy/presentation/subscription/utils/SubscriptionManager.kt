package com.garvira.vpn.proxy.presentation.subscription.utils

import android.content.Context

/**
 * Reads the user's stored subscriptions. The current one is the priority subscription that
 * AppPreferences.updatePrioritySubscription keeps among the active ones ("" when there is none).
 */
class SubscriptionManager(val context: Context) {

    enum class SubscriptionType { WEEKLY, MONTHLY, YEARLY, UNKNOWN }

    fun getCurrentSubscription(): String =
        context.getSharedPreferences("TurboVPN", Context.MODE_PRIVATE)
            .getString("priority_subscription", "") ?: ""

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
