package com.garvira.vpn.proxy.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutPremiumCardBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout container;

  /**
   * The whole binding is one view: the container passed in.
   */
  public LayoutPremiumCardBinding(@NonNull ConstraintLayout container) {
    this.container = container;
  }


}
