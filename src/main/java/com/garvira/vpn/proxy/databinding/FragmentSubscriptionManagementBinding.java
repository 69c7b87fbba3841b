/*
 * Wraps a ConstraintLayout handed to the constructor and returns that same instance from getRoot;
 * callers get no child view fields and must supply the root themselves.
 */
package com.garvira.vpn.proxy.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentSubscriptionManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public FragmentSubscriptionManagementBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
