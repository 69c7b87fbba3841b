package com.garvira.vpn.proxy.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * container is the root FrameLayout itself, not a child view.
 */
public final class BottomSheetLayoutBinding implements ViewBinding {
  public final FrameLayout container;

  public final LayoutRateUsBinding rateUs;

  public BottomSheetLayoutBinding(FrameLayout rootView,
      LayoutRateUsBinding rateUs) {
    this.container = rootView;
    this.rateUs = rateUs;
  }
}
