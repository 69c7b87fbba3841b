/*
 * Binds a secondary module list item laid out in a ConstraintLayout with a text view, an AppCompat
 * image and a plain ImageView icon. inflate creates the layout and defers to bind, which checks
 * the three children in the order text, image, icon and throws with the first missing id's name,
 * or else builds the binding.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class ListItemSecondaryModuleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ImageView iconView;

    /**
     * The same object as rootView, exposed publicly; no separate lookup fills it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Arguments run root, text, image, icon; the root fills both rootView and rootLayout.
     */
    public ListItemSecondaryModuleBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull AppCompatTextView appCompatTextView,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull ImageView imageView
    ) {
        this.rootView = constraintLayout;
        this.rootLayout = constraintLayout;
        this.textView = appCompatTextView;
        this.imageView = appCompatImageView;
        this.iconView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemSecondaryModuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent's layout params apply while attachment waits for the explicit step below;
        // with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.list_item_secondary_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemSecondaryModuleBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its id, so a break leaves id on the view that failed: with the
        // text found but imageView absent, the exception names imageView.
        missingId: {
            id = R.id.textView;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iconView;
            // Typed as a plain ImageView, so any ImageView subclass with this id is accepted.
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ListItemSecondaryModuleBinding((ConstraintLayout) rootView, textView, imageView,
                    iconView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
