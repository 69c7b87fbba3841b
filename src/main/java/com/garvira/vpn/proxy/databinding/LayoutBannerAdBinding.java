/*
 * Binds a layout by finding its adContainer FrameLayout under a ConstraintLayout root, which is
 * also exposed as container. bind either returns the binding or throws, naming the missing id.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class LayoutBannerAdBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so getRoot and container always return one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout adContainer;

  public LayoutBannerAdBinding(@NonNull ConstraintLayout container,
      @NonNull FrameLayout adContainer) {
    this.rootView = container;
    this.container = container;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing adContainer is reported before a wrong root
      // type would surface as ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new LayoutBannerAdBinding(root, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
