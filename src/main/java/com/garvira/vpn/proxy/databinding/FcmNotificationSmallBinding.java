/*
 * Wraps a LinearLayout root passed in by the caller and returns it from getRoot. It binds no child
 * views.
 */
package com.garvira.vpn.proxy.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FcmNotificationSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public FcmNotificationSmallBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
