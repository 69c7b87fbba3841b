/*
 * Holds typed references to the views of a ConstraintLayout-rooted sheet, built by bind once it
 * has found every required child in a fixed order. Three of the children are included layouts, and
 * each is wrapped in its own binding as soon as it is found, so a missing view inside any of them
 * also aborts the build. inflate produces the view tree, optionally attaches it to the given
 * parent, and always returns through bind. The constructor is public, so callers can also assemble
 * an instance from views they already hold, without bind's checks.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

/**
 * The disconnect / reconnect / rewarded-loading sheet (AppSheetDialogFragment): title and
 * subtitle, icon, counter with its progress, the action, cancel and no buttons, the premium
 * banner and the native ad container.
 */
public final class BottomSheetDisconnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * actionButton, exitAdLayout and premiumBanner hold nested bindings of included views rather
   * than the views themselves.
   */
  @NonNull
  public final ActionButtonBinding actionButton;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final AppCompatTextView btnNo;

  @NonNull
  public final LayoutNativeDefaultAdsBinding exitAdLayout;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final LayoutPremiumLargeBannerBinding premiumBanner;

  @NonNull
  public final AppCompatTextView tvCounter;

  @NonNull
  public final AppCompatTextView tvNotificationSubtitle;

  @NonNull
  public final AppCompatTextView tvNotificationTitle;

  /**
   * Stores the arguments as given, with no check that the views come from one tree; that
   * consistency holds only for instances created through bind.
   */
  public BottomSheetDisconnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonBinding actionButton, @NonNull AppCompatImageView btnCancel,
      @NonNull AppCompatTextView btnNo, @NonNull LayoutNativeDefaultAdsBinding exitAdLayout,
      @NonNull AppCompatImageView ivIcon, @NonNull ProgressBar pbLoading,
      @NonNull LayoutPremiumLargeBannerBinding premiumBanner, @NonNull AppCompatTextView tvCounter,
      @NonNull AppCompatTextView tvNotificationSubtitle,
      @NonNull AppCompatTextView tvNotificationTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.btnCancel = btnCancel;
    this.btnNo = btnNo;
    this.exitAdLayout = exitAdLayout;
    this.ivIcon = ivIcon;
    this.pbLoading = pbLoading;
    this.premiumBanner = premiumBanner;
    this.tvCounter = tvCounter;
    this.tvNotificationSubtitle = tvNotificationSubtitle;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; the root is attached below only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDisconnectBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the identifier of the first child not
    // found.
    int id;
    missingId: {
      id = R.id.actionButton;
      // Looked up as a plain View because the id marks the root of an included layout; its typed
      // wrapper is created just below.
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // The nested bind can throw on its own missing views, which stops this bind before the later
      // lookups.
      ActionButtonBinding binding_actionButton = ActionButtonBinding.bind(actionButton);

      id = R.id.btnCancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNo;
      AppCompatTextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.exitAdLayout;
      View exitAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (exitAdLayout == null) {
        break missingId;
      }
      // Same pattern as actionButton: the ad layout's own required views must also be present, or
      // construction stops here.
      LayoutNativeDefaultAdsBinding binding_exitAdLayout =
          LayoutNativeDefaultAdsBinding.bind(exitAdLayout);

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.premiumBanner;
      View premiumBanner = ViewBindings.findChildViewById(rootView, id);
      if (premiumBanner == null) {
        break missingId;
      }
      LayoutPremiumLargeBannerBinding binding_premiumBanner =
          LayoutPremiumLargeBannerBinding.bind(premiumBanner);

      id = R.id.tvCounter;
      AppCompatTextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvNotificationSubtitle;
      AppCompatTextView tvNotificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSubtitle == null) {
        break missingId;
      }

      id = R.id.tvNotificationTitle;
      AppCompatTextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a different root type fails with
      // ClassCastException.
      return new BottomSheetDisconnectBinding((ConstraintLayout) rootView, binding_actionButton,
          btnCancel, btnNo, binding_exitAdLayout, ivIcon, pbLoading, binding_premiumBanner, tvCounter,
          tvNotificationSubtitle, tvNotificationTitle);
    }
    // Example: if tvCounter is absent, id still holds R.id.tvCounter, and the message ends with a
    // name of the form package:id/tvCounter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
