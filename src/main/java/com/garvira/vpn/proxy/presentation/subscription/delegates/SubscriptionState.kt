package com.garvira.vpn.proxy.presentation.subscription.delegates

/**
 * Which plan the paywall has selected; the screens keep exactly one flag set.
 */
class SubscriptionState {
    var isWeekly = false
    var isMonthly = false
    var isYearly = false
}
