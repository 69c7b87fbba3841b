package com.garvira.vpn.proxy.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a settings list item's title and nested list. The constraint layout passed in is not kept.
 */
public final class ListItemLayoutSettingsBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    public ListItemLayoutSettingsBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView appCompatTextView
    ) {
        this.recyclerView = recyclerView;
        this.titleText = appCompatTextView;
    }
}
