/*
 * Stores a caller-supplied FrameLayout and returns that same instance from getRoot; no child views
 * are bound or made reachable.
 */
package com.garvira.vpn.proxy.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemAdLogsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public ListItemAdLogsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
