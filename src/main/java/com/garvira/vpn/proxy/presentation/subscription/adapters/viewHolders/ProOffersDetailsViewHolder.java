/*
 * RecyclerView view holder for a pro-offers row. Its binding field starts as null and is assigned
 * outside the constructor.
 */
package com.garvira.vpn.proxy.presentation.subscription.adapters.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvira.vpn.proxy.databinding.ItemListProOffersBinding;

public final class ProOffersDetailsViewHolder extends RecyclerView.ViewHolder {
    public ItemListProOffersBinding binding;

    public ProOffersDetailsViewHolder(View view) {
        super(view);
    }
}
