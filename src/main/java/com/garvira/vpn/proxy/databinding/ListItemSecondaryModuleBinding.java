package com.garvira.vpn.proxy.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a secondary module row. The constraint layout passed in is kept as rootLayout.
 */
public final class ListItemSecondaryModuleBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Takes the text before the two images, unlike the field order. iconView is a plain ImageView,
     * not an AppCompat one.
     */
    public ListItemSecondaryModuleBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull AppCompatTextView appCompatTextView,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull ImageView imageView
    ) {
        this.rootLayout = constraintLayout;
        this.textView = appCompatTextView;
        this.imageView = appCompatImageView;
        this.iconView = imageView;
    }


}
