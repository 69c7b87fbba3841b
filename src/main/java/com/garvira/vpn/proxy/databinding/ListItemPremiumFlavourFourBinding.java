/*
 * Holds only the FrameLayout root of a premium item layout; getRoot hands back the constructor's
 * view, and callers find any children themselves.
 */
package com.garvira.vpn.proxy.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemPremiumFlavourFourBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    public ListItemPremiumFlavourFourBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
