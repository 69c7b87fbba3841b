package com.garvira.vpn.proxy.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DialogFragmentLoadingBinding implements ViewBinding {
  public final TextView loadingText;

  public final FrameLayout rootView;

  /**
   * rootView is the FrameLayout root; loadingText is its child.
   */
  public DialogFragmentLoadingBinding(FrameLayout rootView,
      TextView loadingText) {
    this.rootView = rootView;
    this.loadingText = loadingText;
  }
}
