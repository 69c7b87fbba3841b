/*
 * Passes purchase outcomes from the subscription service to the manager's handlePurchase, and
 * turns a loaded product map into price fields on the manager. On load it first clears the price
 * fields. It then matches each product by title to fill the weekly, monthly, yearly and discount
 * prices from the first entry of that product's price list, and records a country code and a trial
 * marker. Finally it fires onProductsReady so observers read the fields just written.
 */
package com.garvira.vpn.proxy.presentation.subscription.billing

import com.garvira.vpn.proxy.appLevel.extensions.normalizeNumericString

internal class ManagerSubscriptionListener(
    private val manager: SubscriptionBillingManager
) : SubscriptionServiceListener {

    /**
     * Both outcomes go to the same handlePurchase, and only the boolean tells the manager whether
     * the purchase succeeded.
     */
    override fun onPurchaseSucceeded(info: DataWrappers.PurchaseInfo) {
        manager.handlePurchase(info, true)
    }

    override fun onPurchaseFailed(info: DataWrappers.PurchaseInfo) {
        manager.handlePurchase(info, false)
    }

    override fun onProductsLoaded(map: Map<String, DataWrappers.ProductDetails>) {
        // Reset stored values
        manager.weeklyPrice = ""
        // Every field is cleared before the loops, so a product missing from this map leaves its
        // price blank rather than keeping a value from an earlier load. countryCode is not
        // cleared, so it keeps its old value when no product has prices.
        manager.monthlyPrice = ""
        manager.yearlyPrice = ""
        manager.monthlyDiscountPrice = ""
        manager.yearlyDiscountPrice = ""
        manager.freePeriod = ""

        for ((productId, productDetails) in map) {
            val title = productDetails.title ?: ""
            val billingPeriod = productDetails.billingPeriod ?: ""
            val prices = productDetails.prices ?: emptyList()
            prices.forEachIndexed { _, price -> price.formattedPrice }

            if (prices.isNotEmpty()) {
                prices.first().formattedPrice.isBlank()
            }
            if (title.contains("Monthly Subscription", ignoreCase = true) && !title.contains("Discount", ignoreCase = true)) {
                billingPeriod.contains("P3D")
            }
            // Compares each SKU with its billing period; the results are not used
            when {
                productId.contains("weekly") && !billingPeriod.contains("P1W") -> {}
                productId.contains("monthly") && !billingPeriod.contains("P1M") && !billingPeriod.contains("P3D") -> {}
                productId.contains("yearly") && !billingPeriod.contains("P1Y") -> billingPeriod.contains("P3D")
            }
        }

        // Titles, not product ids, decide which field a product fills, using case-insensitive
        // substring checks. For example, a title "Monthly Subscription Discount" skips the plain
        // monthly branch (it contains Discount) and also misses "Monthly Discount", so it fills no
        // field.
        for ((_, productDetails) in map) {
            val title = productDetails.title ?: ""
            val billingPeriod = productDetails.billingPeriod ?: ""
            val prices = productDetails.prices ?: emptyList()

            if (prices.isNotEmpty()) {
                // With several priced products, the country code of the last one in the map's
                // iteration order wins.
                manager.countryCode = prices.first().countryCode
            }

            prices.toString()

            if (title.contains("Yearly", ignoreCase = true)) {
                prices.forEachIndexed { _, price -> price.formattedPrice }
            }

            // freePeriod is never cleared inside the loop, so a single product whose billing
            // period contains P3D is enough to set it.
            if (billingPeriod.contains("P3D")) {
                manager.freePeriod = "P3D"
            }

            when {
                // The when takes only the first matching branch, so each product fills at most one
                // field. Except in the yearly branch, a match with an empty price list leaves that
                // field blank.
                title.contains("Weekly Subscription", ignoreCase = true) -> {
                    if (prices.isNotEmpty()) {
                        manager.weeklyPrice = normalizeNumericString(prices.first().formattedPrice)
                    }
                }
                title.contains("Monthly Subscription", ignoreCase = true) && !title.contains("Discount", ignoreCase = true) -> {
                    if (prices.isNotEmpty()) {
                        manager.monthlyPrice = normalizeNumericString(prices.first().formattedPrice)
                    }
                }
                title.contains("Monthly Discount", ignoreCase = true) -> {
                    if (prices.isNotEmpty()) {
                        manager.monthlyDiscountPrice = normalizeNumericString(prices.first().formattedPrice)
                    }
                }
                // Yearly falls back in steps: the normalized price, else the raw formatted text
                // when normalizing gives blank, else "-/-". A matched yearly product therefore
                // never leaves yearlyPrice blank, unlike the other plans.
                title.contains("Yearly Subscription", ignoreCase = true) && !title.contains("Discount", ignoreCase = true) -> {
                    val tempPrice = if (prices.isNotEmpty()) {
                        val originalPrice = prices.first().formattedPrice
                        val countryCode = prices.first().countryCode

                        val normalizedPrice = normalizeNumericString(originalPrice)

                        when {
                            normalizedPrice.isNotBlank() -> normalizedPrice
                            originalPrice.isNotBlank() -> originalPrice
                            else -> "-/-"
                        }
                    } else {
                        "-/-"
                    }
                    manager.yearlyPrice = tempPrice
                }
                title.contains("Yearly Discount", ignoreCase = true) -> {
                    if (prices.isNotEmpty()) {
                        manager.yearlyDiscountPrice = normalizeNumericString(prices.first().formattedPrice)
                    }
                }
            }
        }

        val weekly         = manager.weeklyPrice
        val monthly        = manager.monthlyPrice
        val yearly         = manager.yearlyPrice
        val monthlyDiscount= manager.monthlyDiscountPrice
        val yearlyDiscount = manager.yearlyDiscountPrice
        val freePeriod     = manager.freePeriod
        val countryCode    = manager.countryCode

        val missing = mutableListOf<String>().apply {
            if (weekly.isBlank()) add("Weekly")
            if (monthly.isBlank()) add("Monthly")
            if (yearly.isBlank()) add("Yearly")
        }
        if (missing.isNotEmpty()) {
            missing.joinToString(", ")
        }

        // This runs after all fields are written, so listeners see this load's values. It fires
        // even when some plans matched no product and their prices are still blank.
        manager.onProductsReady?.invoke()
    }

}
