package com.garvira.vpn.proxy.presentation.subscription.billing;

import java.util.Map;

public interface BillingServiceListener {
    /**
     * The map is raw, so its key and value types are not fixed here.
     */
    void onProductsLoaded(Map productsMap);
}
