package com.garvira.vpn.proxy.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields, so no views are bound through it.
 */
public final class LayoutPremiumBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public LayoutPremiumBannerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
