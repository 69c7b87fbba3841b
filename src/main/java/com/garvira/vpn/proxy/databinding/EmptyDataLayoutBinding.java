/*
 * Binds a ConstraintLayout-rooted empty state with a retry button, an icon and a message text,
 * plus two alias fields for the root and the icon. Only bind creates it. It requires btnRetry,
 * iconImage and messageText and throws naming the first one missing.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garvira.vpn.proxy.R;

public final class EmptyDataLayoutBinding implements ViewBinding {
  public final MaterialButton btnRetry;

  public final AppCompatImageView iconImage;

  /** The same image as iconImage, under the name one screen uses. */
  public final AppCompatImageView ivIcon;

  public final AppCompatTextView messageText;

  /**
   * Public and also returned by getRoot. rootLayout holds the same object.
   */
  public final ConstraintLayout rootView;

  /** The root, under the name one screen uses. */
  public final ConstraintLayout rootLayout;

  /**
   * Takes only four views. The aliases rootLayout and ivIcon are copied from rootView and
   * iconImage, so they can never differ from them.
   */
  public EmptyDataLayoutBinding(ConstraintLayout rootView,
      MaterialButton btnRetry, AppCompatImageView iconImage,
      AppCompatTextView messageText) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.btnRetry = btnRetry;
    this.iconImage = iconImage;
    this.ivIcon = iconImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EmptyDataLayoutBinding bind(View rootView) {
    // Fails with the resource name of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing btnRetry or iconImage is reported first. A
      // wrong root type throws ClassCastException before messageText is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new EmptyDataLayoutBinding(rootView_, btnRetry, iconImage,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
