/*
 * Zero-argument function object that runs BillingService steps chosen by caseIndex. Any value
 * other than 0 loads products for the service's product ids and passes a new case-0 instance of
 * this class to loadProducts. Case 0 launches the service's purchases query as a coroutine.
 */
package com.garvira.vpn.proxy.presentation.subscription.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class BillingServiceCallback implements Function0 {
    public final int caseIndex;
    public final BillingService billingService;

    public BillingServiceCallback(BillingService billingService, int i) {
        this.caseIndex = i;
        this.billingService = billingService;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // launch returns at once while the query runs asynchronously. GlobalScope ties the
                // coroutine to no lifecycle, so it outlives the caller.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, this.billingService.getPurchasesQuery());
                return Unit.INSTANCE;
            default:
                BillingService billingService = this.billingService;
                billingService.loadProducts(billingService.getProductIds(), new BillingServiceCallback(billingService, 0));
                return Unit.INSTANCE;
        }
    }
}
