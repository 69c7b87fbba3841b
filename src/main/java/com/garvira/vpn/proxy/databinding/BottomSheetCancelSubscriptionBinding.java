/*
 * Gives typed access to a LinearLayout-rooted bottom sheet with an icon, a title, a message, and
 * confirm and cancel buttons. inflate creates the tree and hands it to bind. bind looks up the
 * five children in order and constructs the holder only when every one is found; otherwise it
 * throws, naming the first id it could not find.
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

public final class BottomSheetCancelSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton cancelButton;

  private BottomSheetCancelSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage,
      @NonNull TextView titleText,
      @NonNull TextView messageText,
      @NonNull MaterialButton confirmButton,
      @NonNull MaterialButton cancelButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_cancel_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCancelSubscriptionBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so the thrown message can name the exact view that was
    // missing.
    int id;
    // A failed lookup breaks out to the error path; falling through to the return means all five
    // views exist.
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

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new BottomSheetCancelSubscriptionBinding((LinearLayout) rootView, iconImage, titleText, messageText, confirmButton, cancelButton);
    }
    // Example: if confirmButton is missing, iconImage, titleText and messageText were already
    // found but are discarded, and the message names confirmButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
