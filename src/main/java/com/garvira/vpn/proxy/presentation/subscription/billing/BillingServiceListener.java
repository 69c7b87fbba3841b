package com.garvira.vpn.proxy.presentation.subscription.billing;

import java.util.Map;

public interface BillingServiceListener {
    /**
     * The loaded products by product id.
     */
    void onProductsLoaded(Map<String, DataWrappers.ProductDetails> productsMap);
}
