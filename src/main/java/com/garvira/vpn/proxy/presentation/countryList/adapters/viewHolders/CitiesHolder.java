/*
 * RecyclerView holder for a country-list detail row. The constructor leaves the public binding
 * null, so it is set from outside.
 */
package com.garvira.vpn.proxy.presentation.countryList.adapters.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvira.vpn.proxy.databinding.LayoutCountryListDetailBinding;

public final class CitiesHolder extends RecyclerView.ViewHolder {
    public LayoutCountryListDetailBinding binding;

    public CitiesHolder(View itemView) {
        super(itemView);
    }
}
