/*
 * Forwards a purchases query's list to the billing service's onPurchasesQueried callback. The
 * BillingResult is not checked, so the list is passed on whatever the response code.
 */
package com.garvira.vpn.proxy.presentation.subscription.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

internal class PurchasesQueryListener(
    private val billingService: BillingService
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        list: List<Purchase>
    ) {
        billingService.onPurchasesQueried.invoke(list)
    }
}
