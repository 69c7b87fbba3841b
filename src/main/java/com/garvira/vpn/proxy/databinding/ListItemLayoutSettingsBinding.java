/*
 * Binds the inflated settings list item so callers reach its ConstraintLayout root, nested
 * RecyclerView and header text as typed fields. inflate creates the view tree and passes it to
 * bind, which looks up each required child by id and either builds the binding or throws naming
 * the first missing id.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

/**
 * Holds a settings list item's header and nested list.
 */
public final class ListItemLayoutSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvSettings;

    @NonNull
    public final AppCompatTextView tvHeader;

    public ListItemLayoutSettingsBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView appCompatTextView
    ) {
        this.rootView = constraintLayout;
        this.rvSettings = recyclerView;
        this.tvHeader = appCompatTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemLayoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the parent's layout params but leaves attachment to the step below,
        // so bind always receives the item's own root.
        View root = inflater.inflate(R.layout.list_item_layout_settings, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemLayoutSettingsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out leaves it on the first view not found: if
        // rvSettings exists but tvHeader does not, the message names tvHeader.
        missingId: {
            id = R.id.rvSettings;
            RecyclerView rvSettings = ViewBindings.findChildViewById(rootView, id);
            if (rvSettings == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws.
            return new ListItemLayoutSettingsBinding((ConstraintLayout) rootView, rvSettings, tvHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
