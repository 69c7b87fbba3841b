/*
 * RecyclerView view holder for a suggestion list item; binding is left null by the constructor and
 * must be assigned before use.
 */
package com.garvira.vpn.proxy.presentation.dialog.serversSuggestions.adapters.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvira.vpn.proxy.databinding.ListItemSuggestionServersBinding;

public final class ServersSuggestionViewHolder extends RecyclerView.ViewHolder {
    public ListItemSuggestionServersBinding binding;

    public ServersSuggestionViewHolder(View view) {
        super(view);
    }
}
