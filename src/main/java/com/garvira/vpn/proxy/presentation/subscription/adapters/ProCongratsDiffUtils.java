/*
 * DiffUtil callback for OfferDataModel lists that uses equals() for both identity and contents. An
 * item with any changed field therefore counts as a different item. RecyclerView then removes and
 * re-inserts that row instead of updating it in place.
 */
package com.garvira.vpn.proxy.presentation.subscription.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.garvira.vpn.proxy.presentation.dialog.models.OfferDataModel;

public final class ProCongratsDiffUtils extends DiffUtil.ItemCallback<OfferDataModel> {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areContentsTheSame(OfferDataModel oldItem, OfferDataModel newItem) {
        return oldItem.equals(newItem);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areItemsTheSame(OfferDataModel oldItem, OfferDataModel newItem) {
        return oldItem.equals(newItem);
    }
}
