/*
 * View holder for a split-tunneling list row. It only passes the row view to
 * RecyclerView.ViewHolder and exposes a public binding field that the constructor leaves null for
 * the adapter to assign.
 */
package com.garvira.vpn.proxy.presentation.splitTunneling.adapters.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvira.vpn.proxy.databinding.ListItemSplitTunnelingBinding;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public ListItemSplitTunnelingBinding binding;

    public AppViewHolder(View view) {
        super(view);
    }
}
