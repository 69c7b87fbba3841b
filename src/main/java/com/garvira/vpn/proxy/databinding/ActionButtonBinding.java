package com.garvira.vpn.proxy.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Both fields may hold the same button object, as FixTimeDialogBinding passes.
 */
public final class ActionButtonBinding implements ViewBinding {
  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public ActionButtonBinding(MaterialButton primaryButton,
      MaterialButton secondaryButton) {
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }
}
