/*
 * Holds a caller-given FrameLayout root and returns that same instance from getRoot; it binds and
 * exposes no child views.
 */
package com.garvira.vpn.proxy.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutJitterLossBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public LayoutJitterLossBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
