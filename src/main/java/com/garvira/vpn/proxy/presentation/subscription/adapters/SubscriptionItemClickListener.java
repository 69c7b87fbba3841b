/*
 * Click handler for rows of SubscriptionManagementAdapter that picks an adapter callback by
 * caseIndex. Index 0 passes the item to the card-click callback. Any other value passes it to the
 * button-click callback. The item is captured when the listener is built, so each listener always
 * reports the item it was created for.
 */
package com.garvira.vpn.proxy.presentation.subscription.adapters;

import android.view.View;

import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionManagementItem;

public final class SubscriptionItemClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final SubscriptionManagementAdapter adapter;
    public final SubscriptionManagementItem item;

    public SubscriptionItemClickListener(SubscriptionManagementAdapter adapter, SubscriptionManagementItem item, int caseIndex) {
        this.caseIndex = caseIndex;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SubscriptionManagementItem item = this.item;
        SubscriptionManagementAdapter adapter = this.adapter;
        // Only 0 reaches the card callback; 1 and every other value go to the button callback.
        switch (this.caseIndex) {
            case 0:
                adapter.getOnCardClick().invoke(item);
                break;
            default:
                adapter.getOnButtonClick().invoke(item);
                break;
        }
    }
}
