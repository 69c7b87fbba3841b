package com.garvira.vpn.proxy.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Both fields are nested bindings of included layouts, not plain views.
 */
public final class ActivitySplashBinding implements ViewBinding {
  public final LayoutUserApprovalsBinding userApprovals;

  public final LayoutStartupAppBinding startupApp;

  public ActivitySplashBinding(ConstraintLayout rootView,
      LayoutUserApprovalsBinding userApprovals,
      LayoutStartupAppBinding startupApp) {
    this.userApprovals = userApprovals;
    this.startupApp = startupApp;
  }
}
