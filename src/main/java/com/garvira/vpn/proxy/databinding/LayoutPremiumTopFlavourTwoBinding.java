/*
 * Keeps the FrameLayout handed to its constructor and returns that very instance from getRoot;
 * there are no child view fields to read.
 */
package com.garvira.vpn.proxy.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPremiumTopFlavourTwoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public LayoutPremiumTopFlavourTwoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
