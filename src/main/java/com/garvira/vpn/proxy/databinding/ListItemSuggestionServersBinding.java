/*
 * Binds a suggested server row built on a ConstraintLayout with a name text, a divider view and a
 * flag image. bind, the only factory here, receives an already inflated row, looks up the three
 * children in the order name, divider, flag and either constructs the binding or throws naming the
 * first id not found.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class ListItemSuggestionServersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider3;

    @NonNull
    public final AppCompatImageView flagImage;

    @NonNull
    public final TextView nameText;

    /**
     * Arguments run root, text, divider, image. The name is a plain TextView and the divider a
     * bare View.
     */
    public ListItemSuggestionServersBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView textView,
            @NonNull View view,
            @NonNull AppCompatImageView appCompatImageView
    ) {
        this.rootView = constraintLayout;
        this.nameText = textView;
        this.divider3 = view;
        this.flagImage = appCompatImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemSuggestionServersBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each search leaves it on the failing view when the block is exited, so
        // a row lacking only divider3 reports divider3.
        missingId: {
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.divider3;
            // Typed as a bare View, so any view class carrying this id satisfies the lookup.
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.flagImage;
            AppCompatImageView flagImage = ViewBindings.findChildViewById(rootView, id);
            if (flagImage == null) {
                break missingId;
            }

            // The row's root must be a ConstraintLayout or this cast throws.
            return new ListItemSuggestionServersBinding((ConstraintLayout) rootView, nameText,
                    divider3, flagImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
