package com.garvira.vpn.proxy.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DialogFragmentAppThemBinding implements ViewBinding {
  public final MaterialButton applyButton;

  public final MaterialButton cancelButton;

  public final RecyclerView themeList;

  public final FrameLayout rootView;

  /**
   * applyButton and cancelButton share a type, so passing them in the wrong order still compiles.
   */
  public DialogFragmentAppThemBinding(FrameLayout rootView,
      MaterialButton applyButton, MaterialButton cancelButton,
      RecyclerView themeList) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.themeList = themeList;
  }
}
