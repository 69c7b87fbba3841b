/*
 * Binds one result row: an icon, a label and a value text view under a ConstraintLayout root.
 * LayoutSpeedTestBinding nests this row type three times. bind finds ivIcon, then title, then
 * value, and throws a NullPointerException naming the first id absent.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class LayoutSpeedTestResultsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id title; no lookup uses a label id.
   */
  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView value;

  /**
   * Parameters run root, icon, label, value.
   */
  public LayoutSpeedTestResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView label, @NonNull AppCompatTextView value) {
    this.rootView = rootView;
    this.label = label;
    this.icon = icon;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeedTestResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast sits between lookups: with a wrong root type and a missing ivIcon the
      // missing-view error wins, but a wrong root with ivIcon present throws ClassCastException
      // before title is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new LayoutSpeedTestResultsBinding(root, icon, label, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
