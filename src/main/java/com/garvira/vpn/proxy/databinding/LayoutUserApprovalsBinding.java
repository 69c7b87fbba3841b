/*
 * Binds a ConstraintLayout root, also exposed as container, that holds one included action button.
 * bind finds that view, wraps it in an ActionButtonBinding and returns. If actionButton is absent
 * it throws a NullPointerException naming the id.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class LayoutUserApprovalsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ActionButtonBinding actionButton;

  public LayoutUserApprovalsBinding(@NonNull ConstraintLayout container,
      @NonNull ActionButtonBinding actionButton) {
    this.rootView = container;
    this.container = container;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserApprovalsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // Anything ActionButtonBinding.bind throws propagates from here, before the root is cast.
      ActionButtonBinding binding_actionButton = ActionButtonBinding.bind(actionButton);

      // A root that is not a ConstraintLayout throws ClassCastException here, after the action
      // button was already bound.
      return new LayoutUserApprovalsBinding((ConstraintLayout) rootView, binding_actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
