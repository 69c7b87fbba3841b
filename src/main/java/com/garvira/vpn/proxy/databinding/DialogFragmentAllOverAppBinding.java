/*
 * Holds typed references to the views of a ConstraintLayout-rooted dialog: a cancel icon, a retry
 * text, an icon, a title, a subtitle and two action buttons. inflate creates the tree and passes
 * it to bind. bind looks up the seven children in order and wraps each of the two included
 * action-button layouts in its own ActionButtonBinding. The holder is built only if every lookup
 * and every nested bind succeeds; otherwise a NullPointerException names the first missing id.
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

public final class DialogFragmentAllOverAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final AppCompatTextView btnRetry;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * primaryAction and secondaryAction use the same binding class but come from two separate
   * includes with distinct ids, so each wraps its own copy of the button views.
   */
  @NonNull
  public final ActionButtonBinding primaryAction;

  @NonNull
  public final ActionButtonBinding secondaryAction;

  @NonNull
  public final AppCompatTextView tvNotificationSubtitle;

  @NonNull
  public final AppCompatTextView tvNotificationTitle;

  /**
   * Private, so instances exist only through bind, after all children have been found.
   */
  private DialogFragmentAllOverAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCancel, @NonNull AppCompatTextView btnRetry,
      @NonNull AppCompatImageView iconImage, @NonNull ActionButtonBinding primaryAction,
      @NonNull ActionButtonBinding secondaryAction,
      @NonNull AppCompatTextView tvNotificationSubtitle,
      @NonNull AppCompatTextView tvNotificationTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.iconImage = iconImage;
    this.primaryAction = primaryAction;
    this.secondaryAction = secondaryAction;
    this.tvNotificationSubtitle = tvNotificationSubtitle;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAllOverAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the inflated root is returned as is. When
    // attachToParent is true, the addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_all_over_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAllOverAppBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so it names the failing view after a break.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      AppCompatTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.primaryAction;
      View primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }
      // Nested bind of the primary button layout; a missing view inside it throws before
      // secondaryAction is searched for.
      ActionButtonBinding binding_primaryAction = ActionButtonBinding.bind(primaryAction);

      id = R.id.secondaryAction;
      View secondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }
      // Bound independently of primaryAction, so a problem in one included copy is reported
      // separately from the other.
      ActionButtonBinding binding_secondaryAction = ActionButtonBinding.bind(secondaryAction);

      id = R.id.tvNotificationSubtitle;
      AppCompatTextView tvNotificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSubtitle == null) {
        break missingId;
      }

      id = R.id.tvNotificationTitle;
      AppCompatTextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogFragmentAllOverAppBinding((ConstraintLayout) rootView, btnCancel, btnRetry,
          iconImage, binding_primaryAction, binding_secondaryAction, tvNotificationSubtitle,
          tvNotificationTitle);
    }
    // Example: if btnRetry is absent, id holds R.id.btnRetry, and the message ends with a name of
    // the form package:id/btnRetry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
