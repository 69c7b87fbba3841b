package com.garvira.vpn.proxy.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ListItemSplitTunnelingBinding implements ViewBinding {
    @NonNull

    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final SwitchCompat toggleSwitch;

    /**
     * The card is accepted but not kept. Arguments run image, switch, text, unlike the field
     * order, so call sites must match this order.
     */
    public ListItemSplitTunnelingBinding(
            @NonNull MaterialCardView materialCardView,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull SwitchCompat switchCompat,
            @NonNull AppCompatTextView appCompatTextView
    ) {
        this.iconImage = appCompatImageView;
        this.toggleSwitch = switchCompat;
        this.labelText = appCompatTextView;
    }

}
