package com.garvira.vpn.proxy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemSuggestionServersBinding implements ViewBinding {
    @NonNull

    public final View divider;

    @NonNull
    public final AppCompatImageView flagImage;

    @NonNull
    public final TextView nameText;

    /**
     * Arguments run text, divider, image. The name is a plain TextView, the divider a bare View,
     * and the root layout is not kept.
     */
    public ListItemSuggestionServersBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView textView,
            @NonNull View view,
            @NonNull AppCompatImageView appCompatImageView
    ) {
        this.nameText = textView;
        this.divider = view;
        this.flagImage = appCompatImageView;
    }

}
