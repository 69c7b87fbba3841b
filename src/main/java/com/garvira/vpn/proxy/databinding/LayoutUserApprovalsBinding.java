package com.garvira.vpn.proxy.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutUserApprovalsBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ActionButtonBinding actionButton;

  /**
   * actionButton is a nested binding; container is the only plain view this binding keeps.
   */
  public LayoutUserApprovalsBinding(@NonNull ConstraintLayout container,
      @NonNull ActionButtonBinding actionButton) {
    this.container = container;
    this.actionButton = actionButton;
  }


}
