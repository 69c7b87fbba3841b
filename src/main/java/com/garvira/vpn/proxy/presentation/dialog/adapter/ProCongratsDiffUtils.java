/*
 * Tells a RecyclerView diff which offer items match, using OfferDataModel.equals, which compares
 * icon, title and subTitle, for both checks.
 */
package com.garvira.vpn.proxy.presentation.dialog.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.garvira.vpn.proxy.presentation.dialog.models.OfferDataModel;

public final class ProCongratsDiffUtils extends DiffUtil.ItemCallback<OfferDataModel> {
    @Override
    public final boolean areItemsTheSame(OfferDataModel oldItem, OfferDataModel newItem) {
        // A change to any of the three fields makes the diff treat the entry as a new item.
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areContentsTheSame(OfferDataModel oldItem, OfferDataModel newItem) {
        return oldItem.equals(newItem);
    }
}
