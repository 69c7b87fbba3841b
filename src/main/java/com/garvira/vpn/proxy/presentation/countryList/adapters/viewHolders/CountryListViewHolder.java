/*
 * RecyclerView holder for a country-list group row. The constructor does not set the public
 * binding, so it stays null until assigned from outside.
 */
package com.garvira.vpn.proxy.presentation.countryList.adapters.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvira.vpn.proxy.databinding.LayoutCountryListGroupBinding;

public final class CountryListViewHolder extends RecyclerView.ViewHolder {
    public LayoutCountryListGroupBinding binding;

    public CountryListViewHolder(View itemView) {
        super(itemView);
    }
}
