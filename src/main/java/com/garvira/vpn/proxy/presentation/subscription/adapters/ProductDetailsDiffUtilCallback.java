package com.garvira.vpn.proxy.presentation.subscription.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.garvira.vpn.proxy.presentation.subscription.models.SubscriptionItemsModel;

/**
 * Items count as the same entry by title, and contents by full equals(). Both arguments must be
 * SubscriptionItemsModel or the casts throw.
 */
public final class ProductDetailsDiffUtilCallback extends DiffUtil.ItemCallback {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return ((SubscriptionItemsModel) oldItem).equals((SubscriptionItemsModel) newItem);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((SubscriptionItemsModel) oldItem).title == ((SubscriptionItemsModel) newItem).title;
    }
}
