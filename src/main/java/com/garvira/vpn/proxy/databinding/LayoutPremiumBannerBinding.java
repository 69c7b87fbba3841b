/*
 * Gives the FrameLayout root under two accessors, getRoot and proLayout, and performs no child
 * lookups.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The premium banner's frame: its root, with id proLayout, is the only view bound.
 */
public final class LayoutPremiumBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout proLayout;

  public LayoutPremiumBannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout proLayout) {
    this.rootView = rootView;
    this.proLayout = proLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumBannerBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException whose message is rootView, before the cast below
    // could run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // proLayout and the root are one object; a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout proLayout = (FrameLayout) rootView;
    return new LayoutPremiumBannerBinding((FrameLayout) rootView, proLayout);
  }
}
