/*
 * Stores a FrameLayout root from its constructor and returns it from getRoot. No children are
 * bound.
 */
package com.garvira.vpn.proxy.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FaqDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public FaqDetailBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
