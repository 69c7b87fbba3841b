/*
 * Describes one subscription option; itemBackgroundColor and trial default to resource IDs, and
 * price, PLAN, discount and perType are nullable.
 */
package com.garvira.vpn.proxy.presentation.subscription.models

import com.garvira.vpn.proxy.R

data class SubscriptionItemsModel(
    val title: Int,
    val itemBackgroundColor: Int= R.color.forward_4,
    val price: String?,
    val PLAN: String?,
    val trial: Int = R.string.debounce_click_enabled,
    val extractNumberTrialDays: String,
    val countryCode: String,
    val discount: String?,
    val perType: Int?
)
