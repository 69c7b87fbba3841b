/*
 * Wraps a FrameLayout with no bound children. Only bind exists to create it, so the caller must
 * already have the inflated view.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogAdLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public DialogAdLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdLoadingBinding bind(@NonNull View rootView) {
    // The explicit check stops a null view from being cast and stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DialogAdLoadingBinding((FrameLayout) rootView);
  }
}
