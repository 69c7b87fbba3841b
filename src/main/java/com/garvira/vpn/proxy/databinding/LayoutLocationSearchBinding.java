/*
 * Binds a layout whose ConstraintLayout root, exposed as container, holds an included action
 * button and a btnSearchCountry button. bind finds the action button's view and wraps it in its
 * own ActionButtonBinding. It then finds the search button, and a missing id at either step stops
 * bind with a NullPointerException naming that id.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutLocationSearchBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A nested binding over the included view rather than the view itself; the included layout's
   * views are reached through this object.
   */
  @NonNull
  public final ActionButtonBinding actionButton;

  @NonNull
  public final MaterialButton btnSearchCountry;

  public LayoutLocationSearchBinding(@NonNull ConstraintLayout container,
      @NonNull ActionButtonBinding actionButton, @NonNull MaterialButton btnSearchCountry) {
    this.rootView = container;
    this.container = container;
    this.actionButton = actionButton;
    this.btnSearchCountry = btnSearchCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // The nested bind runs before btnSearchCountry is looked up, so anything
      // ActionButtonBinding.bind throws is raised before that button is checked.
      ActionButtonBinding binding_actionButton = ActionButtonBinding.bind(actionButton);

      id = R.id.btnSearchCountry;
      MaterialButton btnSearchCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCountry == null) {
        break missingId;
      }

      return new LayoutLocationSearchBinding((ConstraintLayout) rootView, binding_actionButton,
          btnSearchCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
