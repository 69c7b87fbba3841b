package com.torteren.cloudstorage.presentation.activities.premium.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase
import com.garvira.vpn.proxy.presentation.subscription.billing.BillingService
import com.garvira.vpn.proxy.presentation.subscription.billing.IBillingService

class IapConnector() {

    /**
     * Builds the billing service for all the given product ids and connects it; the owned
     * purchases it reads go to onPurchasesQueried.
     */
    constructor(
        context: Context,
        nonConsumableKeys: List<String>,
        consumableKeys: List<String>,
        subscriptionKeys: List<String>,
        onPurchasesQueried: (List<Purchase>) -> Unit
    ) : this() {
        billingServiceImpl = BillingService(
            context,
            (nonConsumableKeys + consumableKeys + subscriptionKeys).distinct(),
            onPurchasesQueried
        ).also { it.connect() }
    }

    /**
     * Must be assigned before billingService or either start method is used; until then every call
     * throws RuntimeException.
     */
    var billingServiceImpl: BillingService? = null

    /**
     * Return IBillingService This getter method can only call after call IapConnector.
     */
    val billingService: IBillingService
        get() = billingServiceImpl ?: throw RuntimeException("Call IapConnector to initialize billing service")

    /**
     * Goes through billingService, so this fails while billingServiceImpl is still null.
     */
    fun startPurchase(activity: Activity, productId: String?) {
        billingService.launchPurchase(activity, productId)
    }

    fun startSubscription(activity: Activity, productId: String?) {
        billingService.launchSubscription(activity, productId)
    }

    fun destroy() {
        billingServiceImpl?.disconnect()
    }
}
