/*
 * Holds one offer list row; binding is a public field the constructor never sets, so it stays null
 * until assigned outside this class.
 */
package com.garvira.vpn.proxy.presentation.dialog.adapter.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvira.vpn.proxy.databinding.ItemListProCongratsBinding;

public final class ProCongratsViewHolder extends RecyclerView.ViewHolder {
    public ItemListProCongratsBinding binding;

    public ProCongratsViewHolder(View itemView) {
        super(itemView);
    }
}
