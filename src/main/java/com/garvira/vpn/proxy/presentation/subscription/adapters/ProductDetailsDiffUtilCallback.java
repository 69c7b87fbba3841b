/*
 * DiffUtil callback that compares SubscriptionItemsModel entries when a list adapter receives a
 * new list.
 */
package com.garvira.vpn.proxy.presentation.subscription.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionItemsModel;

/**
 * Items count as the same entry by title, and contents by full equals().
 */
public final class ProductDetailsDiffUtilCallback extends DiffUtil.ItemCallback<SubscriptionItemsModel> {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areContentsTheSame(SubscriptionItemsModel oldItem, SubscriptionItemsModel newItem) {
        // DiffUtil only checks pairs that areItemsTheSame has already matched. A false result here
        // makes RecyclerView rebind that row in place.
        return oldItem.equals(newItem);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areItemsTheSame(SubscriptionItemsModel oldItem, SubscriptionItemsModel newItem) {
        return oldItem.getTitle() == newItem.getTitle();
    }
}
