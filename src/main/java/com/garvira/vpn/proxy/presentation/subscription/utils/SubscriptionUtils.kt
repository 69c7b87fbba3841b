package com.garvira.vpn.proxy.presentation.subscription.utils

import com.garvira.vpn.proxy.R
import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionItemsModel

/**
 * Builds the plan rows of the paywalls from the prices billing loaded.
 */
object SubscriptionUtils {

    enum class SubscriptionType(val plan: String, val title: Int) {
        WEEKLY("weekly", R.string.weekly),
        MONTHLY("monthly", R.string.monthly),
        YEARLY("yearly", R.string.yearly)
    }

    /**
     * One plan row; the trial days are the digits of the trial period (e.g. "P3D" gives "3").
     */
    @JvmStatic
    fun createSubscriptionItem(
        type: SubscriptionType,
        price: String,
        countryCode: String,
        trialText: String,
        discount: String?,
        perType: Int
    ): SubscriptionItemsModel = SubscriptionItemsModel(
        title = type.title,
        price = price,
        PLAN = type.plan,
        extractNumberTrialDays = trialText.filter { it.isDigit() },
        countryCode = countryCode,
        discount = discount,
        perType = perType
    )

    /** The country label of the rows: the store's code, or "---" before billing answered. */
    @JvmStatic
    fun getPeriodLabel(countryCode: String): String = countryCode.ifBlank { "---" }
}
