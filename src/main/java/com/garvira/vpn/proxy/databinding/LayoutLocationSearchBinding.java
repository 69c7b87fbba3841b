package com.garvira.vpn.proxy.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class LayoutLocationSearchBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ActionButtonBinding actionButton;

  @NonNull
  public final MaterialButton searchButton;

  /**
   * actionButton is a nested binding, not a view; its own root and fields are reached through it.
   */
  public LayoutLocationSearchBinding(@NonNull ConstraintLayout container,
      @NonNull ActionButtonBinding actionButton, @NonNull MaterialButton searchButton) {
    this.container = container;
    this.actionButton = actionButton;
    this.searchButton = searchButton;
  }


}
