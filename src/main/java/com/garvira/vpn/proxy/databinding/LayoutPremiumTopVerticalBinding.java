/*
 * Wraps one FrameLayout root passed in by the caller and returns the same instance from getRoot,
 * exposing no child views.
 */
package com.garvira.vpn.proxy.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPremiumTopVerticalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public LayoutPremiumTopVerticalBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
