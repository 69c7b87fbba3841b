/*
 * Tells a RecyclerView diff which theme items match, judging both identity and contents by the
 * same equality test.
 */
package com.garvira.vpn.proxy.presentation.dialog.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.garvira.vpn.proxy.presentation.dialog.models.AppThemeDataModel;

public final class AppThemeDiffUtils extends DiffUtil.ItemCallback<AppThemeDataModel> {
    @Override
    public final boolean areItemsTheSame(AppThemeDataModel oldItem, AppThemeDataModel newItem) {
        // Identity uses equals, so an item whose equals result changes is treated as removed and
        // reinserted rather than updated in place.
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areContentsTheSame(AppThemeDataModel oldItem, AppThemeDataModel newItem) {
        return oldItem.equals(newItem);
    }
}
