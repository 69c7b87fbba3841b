/*
 * Binds a split tunneling list row whose root is a material card holding an icon, a toggle switch
 * and a label. Only bind is offered here, so the caller must already have inflated the row; bind
 * checks icon, switch and label in that order and throws naming the first id it cannot find.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemSplitTunnelingBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull

    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final SwitchCompat toggleSwitch;

    /**
     * The card is the root. Arguments run image, switch, text, unlike the field order, so call
     * sites must match this order.
     */
    public ListItemSplitTunnelingBinding(
            @NonNull MaterialCardView materialCardView,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull SwitchCompat switchCompat,
            @NonNull AppCompatTextView appCompatTextView
    ) {
        this.rootView = materialCardView;
        this.iconImage = appCompatImageView;
        this.toggleSwitch = switchCompat;
        this.labelText = appCompatTextView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemSplitTunnelingBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that the exception after the block names
        // whichever child was missing first.
        missingId: {
            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // Lookups follow the constructor's image, switch, text order, matching the arguments
            // passed below.
            id = R.id.toggleSwitch;
            SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }

            id = R.id.labelText;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // rootView must be the card itself; any other root class makes this cast throw.
            return new ListItemSplitTunnelingBinding((MaterialCardView) rootView, iconImage,
                    toggleSwitch, labelText);
        }
        // The numeric id is turned into its resource name so the message is readable, for example
        // naming labelText when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
