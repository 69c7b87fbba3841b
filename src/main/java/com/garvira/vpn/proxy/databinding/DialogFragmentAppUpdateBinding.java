/*
 * Gives typed access to a FrameLayout-rooted dialog: a cancel icon, an inner ConstraintLayout
 * container, an icon, a title, a subtitle and two included action buttons. Binding works on a view
 * the caller has already inflated and passes to bind. bind looks up the seven children in a fixed
 * order and wraps both included buttons in ActionButtonBinding. It constructs the holder only when
 * everything is found; otherwise it throws naming the first missing id.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class DialogFragmentAppUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnCancel;

  /**
   * The inner ConstraintLayout found by id beneath the FrameLayout root; it is distinct from the
   * root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ActionButtonBinding primaryAction;

  @NonNull
  public final ActionButtonBinding secondaryAction;

  @NonNull
  public final AppCompatTextView tvNotificationSubtitle;

  @NonNull
  public final AppCompatTextView tvNotificationTitle;

  /**
   * Private, so every instance comes from bind, with all seven children already found.
   */
  private DialogFragmentAppUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnCancel, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView icon, @NonNull ActionButtonBinding primaryAction,
      @NonNull ActionButtonBinding secondaryAction,
      @NonNull AppCompatTextView tvNotificationSubtitle,
      @NonNull AppCompatTextView tvNotificationTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.container = container;
    this.icon = icon;
    this.primaryAction = primaryAction;
    this.secondaryAction = secondaryAction;
    this.tvNotificationSubtitle = tvNotificationSubtitle;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass the dialog's root view; a root that is not a FrameLayout passes the
   * lookups but fails at the final cast.
   */
  @NonNull
  public static DialogFragmentAppUpdateBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so it identifies the missing view after a break.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.primaryAction;
      View primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }
      // The nested bind can throw for views missing inside the included button, before
      // secondaryAction is searched for.
      ActionButtonBinding binding_primaryAction = ActionButtonBinding.bind(primaryAction);

      id = R.id.secondaryAction;
      View secondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }
      // Binds the second include separately, so each button binding refers only to its own copy of
      // the views.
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

      return new DialogFragmentAppUpdateBinding((FrameLayout) rootView, btnCancel, container, icon,
          binding_primaryAction, binding_secondaryAction, tvNotificationSubtitle,
          tvNotificationTitle);
    }
    // Example: if container is missing, id holds R.id.container, and the message ends with a name
    // of the form package:id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
