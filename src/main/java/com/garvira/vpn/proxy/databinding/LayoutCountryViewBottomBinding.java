/*
 * Keeps a caller-supplied FrameLayout root and returns that same instance from getRoot; no child
 * views are bound or exposed by it.
 */
package com.garvira.vpn.proxy.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCountryViewBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public LayoutCountryViewBottomBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
