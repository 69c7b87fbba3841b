/*
 * Binds a LinearLayout row holding category, pro and selection images, a serverStrength view and a
 * city name text. bind is the only way in. It resolves the five children by id in field order and
 * throws an exception naming the first one missing.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class LayoutCountryListDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCategory;

  @NonNull
  public final AppCompatImageView ivPro;

  @NonNull
  public final AppCompatImageView ivSelect;

  /**
   * Kept as a plain View, so any view type may carry this id without breaking the lookup; callers
   * that need a subtype must cast it themselves.
   */
  @NonNull
  public final View serverStrength;

  @NonNull
  public final TextView tvCityName;

  private LayoutCountryListDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCategory, @NonNull AppCompatImageView ivPro,
      @NonNull AppCompatImageView ivSelect, @NonNull View serverStrength,
      @NonNull TextView tvCityName) {
    this.rootView = rootView;
    this.ivCategory = ivCategory;
    this.ivPro = ivPro;
    this.ivSelect = ivSelect;
    this.serverStrength = serverStrength;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountryListDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id first, so a break leaves id on the view that was absent, and the
    // views after it are not searched.
    missingId: {
      id = R.id.ivCategory;
      AppCompatImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.ivPro;
      AppCompatImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.serverStrength;
      // Assigning to View cannot fail the generic cast, so only absence can stop bind at this
      // step.
      View serverStrength = ViewBindings.findChildViewById(rootView, id);
      if (serverStrength == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      // The row root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutCountryListDetailBinding((LinearLayout) rootView, ivCategory, ivPro,
          ivSelect, serverStrength, tvCityName);
    }
    // Example: if tvCityName alone is missing, the four earlier lookups succeed and the message
    // ends in id/tvCityName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
