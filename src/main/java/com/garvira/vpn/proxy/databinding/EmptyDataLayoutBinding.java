package com.garvira.vpn.proxy.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class EmptyDataLayoutBinding implements ViewBinding {
  public final MaterialButton actionButton;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView messageText;

  public final ConstraintLayout rootView;

  public EmptyDataLayoutBinding(ConstraintLayout rootView,
      MaterialButton actionButton, AppCompatImageView iconImage,
      AppCompatTextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  /**
   * Returns a binding only when all three children exist; otherwise it throws a
   * NullPointerException.
   */
  public static EmptyDataLayoutBinding bind(View rootView) {
    // Fails with the resource name of the first required child view that is missing.
    int id;
    missingId: {
      id = 2131296476;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296867;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a missing button or icon is reported before a wrong
      // root type raises ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = 2131297643;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Argument order follows the constructor: root, button, icon, then text.
      return new EmptyDataLayoutBinding(rootView_, actionButton, iconImage,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
