/*
 * Binds a ConstraintLayout that holds an icon and a speed text view. bind searches for ivIcon and
 * then value, storing the value view as speedText, and throws a NullPointerException naming the
 * first id not found. The root is cast only once both children are present.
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

public final class LayoutTvDownUpDetailsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Filled from the view with id value; the field name matches no id searched for.
   */
  @NonNull
  public final AppCompatTextView speedText;

  public LayoutTvDownUpDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView speedText) {
    this.rootView = rootView;
    this.icon = icon;
    this.speedText = speedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTvDownUpDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a wrong root type is reported only when both
      // children exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new LayoutTvDownUpDetailsBinding(root, icon, speedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
