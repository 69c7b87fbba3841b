/*
 * Binds the speed-test layout to typed fields: a PointerSpeedometer, a start button, two status
 * texts, a ScrollView, and four included layouts wrapped in nested bindings (banner, speed-test
 * panel, result ad and toolbar). inflate creates the tree and hands its root to bind. bind
 * resolves the nine ids in a fixed order and returns a holder only when every one is found; the
 * first missing id is named in a NullPointerException. The binding owns no state beyond final
 * references into that one tree.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;
import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.google.android.material.button.MaterialButton;

public final class ActivitySpeedTestAdsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the banner include; its inner views are resolved by
   * LayoutPremiumBannerBinding.bind.
   */
  @NonNull
  public final LayoutPremiumBannerBinding bannerAds;

  @NonNull
  public final MaterialButton btnStartTest;

  @NonNull
  public final LayoutSpeedTestBinding layoutSpeedTest;

  @NonNull
  public final LayoutNativeDefaultAdsBinding resultNative;

  @NonNull
  public final ScrollView scroll;

  /**
   * Typed by the speedviewlib class, so the layout must declare a PointerSpeedometer under this
   * id.
   */
  @NonNull
  public final PointerSpeedometer speedometer;

  @NonNull
  public final AppCompatTextView speedtest;

  @NonNull
  public final LayoutAppBarBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView tvTestStatus;

  private ActivitySpeedTestAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPremiumBannerBinding bannerAds, @NonNull MaterialButton btnStartTest,
      @NonNull LayoutSpeedTestBinding layoutSpeedTest,
      @NonNull LayoutNativeDefaultAdsBinding resultNative, @NonNull ScrollView scroll,
      @NonNull PointerSpeedometer speedometer, @NonNull AppCompatTextView speedtest,
      @NonNull LayoutAppBarBinding toolbarLayout, @NonNull AppCompatTextView tvTestStatus) {
    this.rootView = rootView;
    this.bannerAds = bannerAds;
    this.btnStartTest = btnStartTest;
    this.layoutSpeedTest = layoutSpeedTest;
    this.resultNative = resultNative;
    this.scroll = scroll;
    this.speedometer = speedometer;
    this.speedtest = speedtest;
    this.toolbarLayout = toolbarLayout;
    this.tvTestStatus = tvTestStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedTestAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedTestAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's own root; parent is passed
    // only for layout params.
    View root = inflater.inflate(R.layout.activity_speed_test_ads, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedTestAdsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the first absent view; with scroll
    // missing, for example, id is R.id.scroll and speedometer, speedtest, toolbarLayout and
    // tvTestStatus are never looked up.
    missingId: {
      id = R.id.bannerAds;
      View bannerAds = ViewBindings.findChildViewById(rootView, id);
      if (bannerAds == null) {
        break missingId;
      }
      // Only the banner include's root is checked here; its own children are checked inside its
      // binding.
      LayoutPremiumBannerBinding binding_bannerAds = LayoutPremiumBannerBinding.bind(bannerAds);

      id = R.id.btnStartTest;
      MaterialButton btnStartTest = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTest == null) {
        break missingId;
      }

      id = R.id.layoutSpeedTest;
      View layoutSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeedTest == null) {
        break missingId;
      }
      LayoutSpeedTestBinding binding_layoutSpeedTest = LayoutSpeedTestBinding.bind(layoutSpeedTest);

      id = R.id.resultNative;
      View resultNative = ViewBindings.findChildViewById(rootView, id);
      if (resultNative == null) {
        break missingId;
      }
      LayoutNativeDefaultAdsBinding binding_resultNative = LayoutNativeDefaultAdsBinding.bind(resultNative);

      id = R.id.scroll;
      // The generic lookup casts on assignment, so a view of another class under R.id.scroll
      // throws ClassCastException here rather than reaching the missing-id path.
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.speedometer;
      PointerSpeedometer speedometer = ViewBindings.findChildViewById(rootView, id);
      if (speedometer == null) {
        break missingId;
      }

      id = R.id.speedtest;
      AppCompatTextView speedtest = ViewBindings.findChildViewById(rootView, id);
      if (speedtest == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar include is bound with the same app bar binding used by other screens.
      LayoutAppBarBinding binding_toolbarLayout = LayoutAppBarBinding.bind(toolbarLayout);

      id = R.id.tvTestStatus;
      AppCompatTextView tvTestStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTestStatus == null) {
        break missingId;
      }

      // The root cast runs last, after all nine children are resolved.
      return new ActivitySpeedTestAdsBinding((ConstraintLayout) rootView, binding_bannerAds,
          btnStartTest, binding_layoutSpeedTest, binding_resultNative, scroll, speedometer,
          speedtest, binding_toolbarLayout, tvTestStatus);
    }
    // The message uses the entry name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
