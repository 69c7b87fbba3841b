/*
 * Binds the start-speed-test layout to typed fields: an animation text, a priority text, a needle
 * view, and included app bar and native ad layouts, each include wrapped in its own nested
 * binding. inflate creates the tree and hands its root to bind. bind resolves the five ids in a
 * fixed order and builds the holder only if every one is found; otherwise it reports the first
 * missing id through a NullPointerException.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class ActivityStartSpeedTestBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as an AppCompatTextView, so the view under this id must be a text view or the lookup's
   * implicit cast fails.
   */
  @NonNull
  public final AppCompatTextView animationView;

  @NonNull
  public final LayoutAppBarBinding appbar;

  @NonNull
  public final LayoutNativeDefaultAdsBinding speedNativeAd;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View speedNeedle;

  @NonNull
  public final AppCompatTextView txtPriority;

  private ActivityStartSpeedTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView animationView, @NonNull LayoutAppBarBinding appbar,
      @NonNull LayoutNativeDefaultAdsBinding speedNativeAd, @NonNull View speedNeedle,
      @NonNull AppCompatTextView txtPriority) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.appbar = appbar;
    this.speedNativeAd = speedNativeAd;
    this.speedNeedle = speedNeedle;
    this.txtPriority = txtPriority;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the new root; attaching, if requested, follows.
    View root = inflater.inflate(R.layout.activity_start_speed_test, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartSpeedTestBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; for example, a missing speedNativeAd leaves id at
    // R.id.speedNativeAd, so speedNeedle and txtPriority are never looked up.
    missingId: {
      id = R.id.animationView;
      AppCompatTextView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Only the app bar include's root is checked here; its children are checked by its own
      // binding.
      LayoutAppBarBinding binding_appbar = LayoutAppBarBinding.bind(appbar);

      id = R.id.speedNativeAd;
      View speedNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (speedNativeAd == null) {
        break missingId;
      }
      LayoutNativeDefaultAdsBinding binding_speedNativeAd = LayoutNativeDefaultAdsBinding.bind(speedNativeAd);

      id = R.id.speedNeedle;
      View speedNeedle = ViewBindings.findChildViewById(rootView, id);
      if (speedNeedle == null) {
        break missingId;
      }

      id = R.id.txtPriority;
      AppCompatTextView txtPriority = ViewBindings.findChildViewById(rootView, id);
      if (txtPriority == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed.
      return new ActivityStartSpeedTestBinding((ConstraintLayout) rootView, animationView,
          binding_appbar, binding_speedNativeAd, speedNeedle, txtPriority);
    }
    // The name reported is that of the id that triggered the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
