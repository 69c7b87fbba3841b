/*
 * Binds a FrameLayout root holding one included layout under the ID rateUs, exposed as a nested
 * binding. bind requires that child, wraps it with LayoutRateUsBinding.bind, and throws naming
 * R.id.rateUs if it is absent.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class BottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * container is the root itself, set from rootView in the constructor, so it and getRoot always
   * return the same FrameLayout.
   */
  public final FrameLayout container;

  public final LayoutRateUsBinding rateUs;

  public BottomSheetLayoutBinding(FrameLayout rootView,
      LayoutRateUsBinding rateUs) {
    this.rootView = rootView;
    this.container = rootView;
    this.rateUs = rateUs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind sees this layout's root. An attachToParent of true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rateUs;
      View rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }
      LayoutRateUsBinding binding_rateUs = LayoutRateUsBinding.bind(rateUs);

      // A root that is not a FrameLayout throws ClassCastException here, after rateUs was already
      // bound.
      return new BottomSheetLayoutBinding((FrameLayout) rootView, binding_rateUs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
