package com.garvira.vpn.proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Both fields may hold the same button object, as FixTimeDialogBinding passes. The layout is that
 * one button, so the root and every field are the same MaterialButton; the screens reach it under
 * the names fullButtonBottomSheet, btnAction, button and actionButton as well.
 */
public final class ActionButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final MaterialButton fullButtonBottomSheet;

  public final MaterialButton btnAction;

  public final MaterialButton button;

  public final MaterialButton actionButton;

  public ActionButtonBinding(MaterialButton primaryButton,
      MaterialButton secondaryButton) {
    this.rootView = primaryButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.fullButtonBottomSheet = secondaryButton;
    this.btnAction = secondaryButton;
    this.button = secondaryButton;
    this.actionButton = secondaryButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    MaterialButton button = (MaterialButton) rootView;
    return new ActionButtonBinding(button, button);
  }
}
