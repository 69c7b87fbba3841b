/*
 * Inflates and binds a FrameLayout-rooted dialog in one static inflate; there is no bind. It wraps
 * the included action button in an ActionButtonBinding and keeps the ShimmerTextView found under
 * R.id.messageText. It also requires four views that get no field: the guideline, the icon image,
 * the header title and the headline. Any missing ID ends in an exception naming it.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garvira.vpn.proxy.appLevel.utils.views.shimmerTextView.ShimmerTextView;
import com.garvira.vpn.proxy.R;

public final class FixTimeDialogBinding implements ViewBinding {
  public final ActionButtonBinding actionButton;

  public final ShimmerTextView shimmerText;

  /**
   * Public as well as returned by getRoot. Both are the inflated FrameLayout.
   */
  public final FrameLayout rootView;

  public FixTimeDialogBinding(FrameLayout rootView,
      ActionButtonBinding actionButton, ShimmerTextView shimmerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.shimmerText = shimmerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FixTimeDialogBinding inflate(LayoutInflater inflater) {
    // The null parent means the view is never attached here, so the caller attaches rootView
    // itself.
    View rootView = inflater.inflate(R.layout.fix_time_dialog, null, false);
    // Fails with the resource name of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.actionButton;
      View actionButton_;
      ActionButtonBinding actionButton;
      actionButton_ = ViewBindings.findChildViewById(rootView, id);
      if (actionButton_ == null) {
        break missingId;
      }

      // The included action button layout is a single button that is also its own root.
      MaterialButton actionButton_button = (MaterialButton) actionButton_;
      // The include must be a MaterialButton, or the cast above throws ClassCastException. This
      // binding is built before the remaining checks, so it is dropped if a later view is missing.
      actionButton = new ActionButtonBinding(actionButton_button, actionButton_button);

      id = R.id.guideline;
      Guideline guideLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideLineEnd == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.headline;
      AppCompatTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      // The messageText ID is read as a ShimmerTextView and stored as shimmerText. A different
      // view type under that ID fails the cast on assignment.
      id = R.id.messageText;
      ShimmerTextView shimmerText = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText == null) {
        break missingId;
      }

      return new FixTimeDialogBinding((FrameLayout) rootView, actionButton, shimmerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
