/*
 * Holds the FrameLayout given to the constructor and returns that same object from getRoot; this
 * binding has no fields for child views.
 */
package com.garvira.vpn.proxy.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutProDialogFlavourMonthlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public LayoutProDialogFlavourMonthlyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
