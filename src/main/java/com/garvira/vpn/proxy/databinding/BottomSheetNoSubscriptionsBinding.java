/*
 * Binds a ConstraintLayout-rooted sheet with a primary button, a secondary button and an icon
 * image. The single inflate hands its unattached view to bind, which requires all three children
 * in the order primary, secondary, icon and throws naming the first missing ID.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;
import com.google.android.material.button.MaterialButton;

public final class BottomSheetNoSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared first among the fields but passed last to the constructor, after primaryButton and
   * secondaryButton.
   */
  public final AppCompatImageView iconImage;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  /**
   * Both buttons are MaterialButton, so swapping them in a call still compiles and would put each
   * button under the other's name.
   */
  public BottomSheetNoSubscriptionsBinding(ConstraintLayout rootView,
      MaterialButton primaryButton, MaterialButton secondaryButton,
      AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNoSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives this layout's own root. Attaching then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_no_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNoSubscriptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new BottomSheetNoSubscriptionsBinding((ConstraintLayout) rootView, primaryButton,
          secondaryButton, iconImage);
    }
    // id holds the ID whose lookup failed. If only iconImage is missing, both buttons are found
    // and the message ends with the resource name of R.id.iconImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
