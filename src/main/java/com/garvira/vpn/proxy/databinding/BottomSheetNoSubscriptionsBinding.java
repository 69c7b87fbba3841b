package com.garvira.vpn.proxy.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class BottomSheetNoSubscriptionsBinding implements ViewBinding {
  public final AppCompatImageView iconImage;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  /**
   * Parameter order differs from field order: iconImage comes last here, after both buttons.
   */
  public BottomSheetNoSubscriptionsBinding(ConstraintLayout rootView,
      MaterialButton primaryButton, MaterialButton secondaryButton,
      AppCompatImageView iconImage) {
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconImage = iconImage;
  }
}
