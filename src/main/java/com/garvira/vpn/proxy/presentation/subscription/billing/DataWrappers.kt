package com.garvira.vpn.proxy.presentation.subscription.billing

import com.android.billingclient.api.Purchase

/**
 * The billing client's answers in the shapes the service's listeners read.
 */
object DataWrappers {

    /** One price of a product: the store's formatted text and its currency code. */
    data class Price(val formattedPrice: String, val countryCode: String)

    /**
     * A product as loaded: its store title, the billing periods of its first offer joined by ","
     * (a free trial adds its own, e.g. "P3D,P1Y") and the prices of that offer that cost money.
     */
    data class ProductDetails(val title: String?, val billingPeriod: String?, val prices: List<Price>?)

    /** One product of a purchase the store reports. */
    data class PurchaseInfo(val sku: String, val purchase: Purchase)
}
