package com.garvira.vpn.proxy.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class BottomSheetCancellationRedirectBinding implements ViewBinding {
  public final MaterialButton cancelButton;

  public final MaterialButton confirmButton;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView messageText;

  /**
   * The two MaterialButton parameters are positional, so swapping cancelButton and confirmButton
   * still compiles.
   */
  public BottomSheetCancellationRedirectBinding(ConstraintLayout rootView,
      MaterialButton cancelButton, MaterialButton confirmButton,
      AppCompatImageView iconImage, AppCompatTextView messageText) {
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }
}
