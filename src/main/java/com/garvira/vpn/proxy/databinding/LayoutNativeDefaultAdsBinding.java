package com.garvira.vpn.proxy.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class LayoutNativeDefaultAdsBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout mediaContainer;

  /** The root again, under the name the speed-test screen shows and hides the ad by. */
  @NonNull
  public final FrameLayout lytAds;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * Arguments are stored without checks; the same view may be passed for more than one of them.
   */
  public LayoutNativeDefaultAdsBinding(@NonNull FrameLayout container,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout mediaContainer,
      @NonNull AppCompatImageView btnClose) {
    this.rootView = container;
    this.container = container;
    this.adContainer = adContainer;
    this.mediaContainer = mediaContainer;
    this.lytAds = container;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeDefaultAdsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out to the error below.
    int id;
    missingId: {
      // adContainer is bound from nativeAdContainer; btnClose is the other child this layout
      // requires.
      id = R.id.nativeAdContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // mediaContainer and container are both the root, so they are the same FrameLayout instance;
      // a non-FrameLayout root throws ClassCastException.
      FrameLayout mediaContainer = (FrameLayout) rootView;
      FrameLayout container = (FrameLayout) rootView;

      return new LayoutNativeDefaultAdsBinding(container, adContainer, mediaContainer, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
