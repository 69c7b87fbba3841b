/*
 * Binds a ConstraintLayout root, also exposed as container, that holds a subtitle and a
 * ShimmerTextView. bind casts the root before any lookup, then finds subtitle and shimmerText in
 * that order. It throws a NullPointerException naming the first id not found.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;
import com.garvira.vpn.proxy.appLevel.utils.views.shimmerTextView.ShimmerTextView;

public final class LayoutStartupAppBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * The view with id shimmerText must be a ShimmerTextView, or the assignment of the generic
   * lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final ShimmerTextView shimmerText;

  public LayoutStartupAppBinding(@NonNull ConstraintLayout container,
      @NonNull AppCompatTextView subtitle, @NonNull ShimmerTextView shimmerText) {
    this.rootView = container;
    this.container = container;
    this.subtitle = subtitle;
    this.shimmerText = shimmerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartupAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, ahead of any
      // missing-view check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.shimmerText;
      ShimmerTextView shimmerText = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText == null) {
        break missingId;
      }

      return new LayoutStartupAppBinding(container, subtitle, shimmerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
