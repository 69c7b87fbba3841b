/*
 * Holds the LinearLayout root given to the constructor and returns it from getRoot; no children
 * are exposed and no inflate helper exists here.
 */
package com.garvira.vpn.proxy.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SelfNotificationSmallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public SelfNotificationSmallBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
