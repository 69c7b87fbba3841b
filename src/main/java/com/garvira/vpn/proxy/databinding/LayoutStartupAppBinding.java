package com.garvira.vpn.proxy.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garvira.vpn.proxy.appLevel.utils.views.shimmerTextView.ShimmerTextView;

public final class LayoutStartupAppBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final ShimmerTextView shimmerText;

  /**
   * shimmerText is the app's own ShimmerTextView; all three views are stored exactly as passed,
   * with no checks.
   */
  public LayoutStartupAppBinding(@NonNull ConstraintLayout container,
      @NonNull AppCompatTextView subtitle, @NonNull ShimmerTextView shimmerText) {
    this.container = container;
    this.subtitle = subtitle;
    this.shimmerText = shimmerText;
  }


}
