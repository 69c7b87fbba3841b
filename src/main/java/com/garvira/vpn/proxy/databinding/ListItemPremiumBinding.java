/*
 * Wraps a premium list item whose root is a FrameLayout; getRoot returns the view given to the
 * constructor, and no child views are bound.
 */
package com.garvira.vpn.proxy.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemPremiumBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    public ListItemPremiumBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
