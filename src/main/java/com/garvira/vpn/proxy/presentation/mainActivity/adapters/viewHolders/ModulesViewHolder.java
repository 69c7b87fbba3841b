/*
 * Keeps a list row's binding so a RecyclerView adapter can reuse the row and reach its views.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.adapters.viewHolders;

import androidx.recyclerview.widget.RecyclerView;

import com.garvira.vpn.proxy.databinding.ListItemSecondaryModuleBinding;

public final class ModulesViewHolder extends RecyclerView.ViewHolder{
    public final ListItemSecondaryModuleBinding binding;

    public ModulesViewHolder(ListItemSecondaryModuleBinding binding) {
        // rootLayout becomes the row's itemView.
        super(binding.rootLayout);
        this.binding = binding;
    }
}
