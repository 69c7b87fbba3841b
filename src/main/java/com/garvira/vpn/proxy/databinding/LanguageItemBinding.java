/*
 * Holds only a FrameLayout root, supplied by the caller and returned unchanged from getRoot; no
 * child views are reachable through it.
 */
package com.garvira.vpn.proxy.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public LanguageItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
