package com.garvira.vpn.proxy.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentSubListBinding implements ViewBinding {
  public final AppCompatImageView iconImage;

  public final AppCompatTextView titleText;

  /**
   * iconImage comes before titleText; rootView is accepted first.
   */
  public FragmentSubListBinding(ConstraintLayout rootView,
      AppCompatImageView iconImage, AppCompatTextView titleText) {
    this.iconImage = iconImage;
    this.titleText = titleText;
  }
}
