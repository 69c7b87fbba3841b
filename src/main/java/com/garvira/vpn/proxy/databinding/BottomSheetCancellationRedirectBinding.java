/*
 * Binds a bottom-sheet ConstraintLayout with two buttons, an icon and a message text. Only the
 * three-argument inflate exists, so callers choose the parent and whether to attach. It hands the
 * unattached view to bind, which requires all four children and throws naming the first that is
 * missing.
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
import com.google.android.material.button.MaterialButton;

public final class BottomSheetCancellationRedirectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final MaterialButton cancelButton;

  public final MaterialButton confirmButton;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView messageText;

  /**
   * cancelButton and confirmButton are both MaterialButton, so a call that swaps them still
   * compiles. bind passes them in the declared cancel, confirm order.
   */
  public BottomSheetCancellationRedirectBinding(ConstraintLayout rootView,
      MaterialButton cancelButton, MaterialButton confirmButton,
      AppCompatImageView iconImage, AppCompatTextView messageText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCancellationRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the view given to bind is this layout's root, not the parent.
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.bottom_sheet_cancellation_redirect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCancellationRedirectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run cancelButton, confirmButton, iconImage, messageText. The first null ends the
      // block with id still set to that view's ID.
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new BottomSheetCancellationRedirectBinding((ConstraintLayout) rootView, cancelButton,
          confirmButton, iconImage, messageText);
    }
    // With confirmButton missing, for example, cancelButton is found first and the block breaks
    // with id equal to R.id.confirmButton. Its resource name then ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
