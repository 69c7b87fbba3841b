/*
 * Binds a FrameLayout root with a flag image and a server-name text view. bind looks for ivFlag,
 * then tvServerName, and throws a NullPointerException naming the first one not found. Otherwise
 * it casts the root and returns a binding whose three fields never change.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

/**
 * The selected server's card on the home screen: its flag and its name.
 */
public final class LayoutSelectedCountryViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final AppCompatTextView tvServerName;

  public LayoutSelectedCountryViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivFlag, @NonNull AppCompatTextView tvServerName) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvServerName = tvServerName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectedCountryViewBinding bind(@NonNull View rootView) {
    // Tracks the id being sought, so the error after a break names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.ivFlag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tvServerName;
      AppCompatTextView tvServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerName == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException here even when
      // both children exist.
      return new LayoutSelectedCountryViewBinding((FrameLayout) rootView, ivFlag, tvServerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
