/*
 * Holds a LinearLayout root given to the constructor and returns it from getRoot. No inflate, bind
 * or child fields exist.
 */
package com.garvira.vpn.proxy.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FcmNotificationLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public FcmNotificationLargeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
