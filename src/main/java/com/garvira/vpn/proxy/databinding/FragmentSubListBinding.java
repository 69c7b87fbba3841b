/*
 * Binds a ConstraintLayout item with an icon image and a title text. The one inflate passes its
 * unattached view to bind, which requires iconImage and then titleText and throws naming whichever
 * is found missing first.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class FragmentSubListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView titleText;

  public FragmentSubListBinding(ConstraintLayout rootView,
      AppCompatImageView iconImage, AppCompatTextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root, not the parent. Attaching then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sub_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs after both lookups, so missing children are reported before a root of the
      // wrong type.
      return new FragmentSubListBinding((ConstraintLayout) rootView, iconImage, titleText);
    }
    // With both children missing, only iconImage is reported, because the block breaks on the
    // first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
