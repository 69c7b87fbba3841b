/*
 * Gives typed access to a LinearLayout-rooted subscription details sheet: an icon, title, plan
 * name, badge, price, plan details text and a done button. inflate builds the tree and delegates
 * to bind. bind checks for the seven children in a fixed order and constructs the holder only if
 * all are present; the first missing one is reported by name in a NullPointerException.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garvira.vpn.proxy.R;
import com.google.android.material.button.MaterialButton;

public final class BottomSheetSubscriptionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView planNameText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView planDetailsText;

  @NonNull
  public final MaterialButton doneButton;

  /**
   * Private, so every instance comes from bind with all seven views already confirmed to be
   * non-null.
   */
  private BottomSheetSubscriptionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage,
      @NonNull TextView titleText,
      @NonNull TextView planNameText,
      @NonNull TextView badgeText,
      @NonNull TextView priceText,
      @NonNull TextView planDetailsText,
      @NonNull MaterialButton doneButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.planNameText = planNameText;
    this.badgeText = badgeText;
    this.priceText = priceText;
    this.planDetailsText = planDetailsText;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root view itself is returned; attaching, if requested,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_subscription_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSubscriptionDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried, which is what the error message reports
    // after a break.
    int id;
    // Any null lookup jumps out of this block; only a full pass through all seven lookups reaches
    // the return.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.planNameText;
      TextView planNameText = ViewBindings.findChildViewById(rootView, id);
      if (planNameText == null) {
        break missingId;
      }

      id = R.id.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.planDetailsText;
      TextView planDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (planDetailsText == null) {
        break missingId;
      }

      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new BottomSheetSubscriptionDetailsBinding((LinearLayout) rootView, iconImage, titleText, planNameText, badgeText, priceText, planDetailsText, doneButton);
    }
    // Example: if badgeText is missing, the lookups stop there, so priceText, planDetailsText and
    // doneButton are never searched for, and the message names badgeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
