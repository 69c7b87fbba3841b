package com.garvira.vpn.proxy.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentIntroListBinding implements ViewBinding {
  public final AppCompatImageView iconImage;

  public final AppCompatTextView descriptionText;

  public final AppCompatTextView titleText;

  /**
   * descriptionText and titleText share a type, so their constructor order must match or they
   * silently swap.
   */
  public FragmentIntroListBinding(ConstraintLayout rootView,
      AppCompatImageView iconImage, AppCompatTextView descriptionText,
      AppCompatTextView titleText) {
    this.iconImage = iconImage;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }
}
