/*
 * Wraps a settings row view for RecyclerView; nothing here assigns binding, so it stays null until
 * set from outside.
 */
package com.garvira.vpn.proxy.presentation.settings.adapters.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvira.vpn.proxy.databinding.ListItemLayoutSettingsBinding;

public final class SettingsViewHolder extends RecyclerView.ViewHolder {
    public ListItemLayoutSettingsBinding binding;

    public SettingsViewHolder(View item) {
        super(item);
    }
}
