/*
 * Holds one RecyclerView row and keeps its inflated binding so the adapter can reach the row's
 * child views.
 */
package com.garvira.vpn.proxy.presentation.settings.adapters.viewHolders;

import androidx.recyclerview.widget.RecyclerView;

import com.garvira.vpn.proxy.databinding.ItemListSettingsBinding;

public final class SettingsDetailsViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE;
    public final ItemListSettingsBinding binding;

    static {
        DEFAULT_TYPE = 0;
    }

    public SettingsDetailsViewHolder(ItemListSettingsBinding binding) {
        // The binding's root view becomes the item view that RecyclerView recycles.
        super(binding.rootView);
        this.binding = binding;
    }
}
