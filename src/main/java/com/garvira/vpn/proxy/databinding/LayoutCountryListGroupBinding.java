/*
 * Binds one group card with a FrameLayout root. The card holds a card container, a clHidden
 * section, flag, arrow and shadow images, a nested RecyclerView and three text views. bind
 * resolves all nine children by id in field order and returns a binding only when every one is
 * present. The first miss ends the search and is named in the thrown exception, and only bind
 * creates instances, so the caller supplies an already inflated view.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class LayoutCountryListGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardGroup;

  /**
   * Typed as ConstraintLayout; a view of another type under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clHidden;

  @NonNull
  public final AppCompatImageView flagIc;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivShadow;

  /**
   * A RecyclerView inside this item view; the binding only stores the reference, and setting its
   * adapter or layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView rvCities;

  @NonNull
  public final TextView tvCitiesCount;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvDescription;

  private LayoutCountryListGroupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cardGroup, @NonNull ConstraintLayout clHidden,
      @NonNull AppCompatImageView flagIc, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivShadow, @NonNull RecyclerView rvCities,
      @NonNull TextView tvCitiesCount, @NonNull TextView tvCountryName,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.cardGroup = cardGroup;
    this.clHidden = clHidden;
    this.flagIc = flagIc;
    this.ivArrow = ivArrow;
    this.ivShadow = ivShadow;
    this.rvCities = rvCities;
    this.tvCitiesCount = tvCitiesCount;
    this.tvCountryName = tvCountryName;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountryListGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup; if cardGroup is found but clHidden is not, the break
      // leaves id equal to R.id.clHidden, and the seven later views are never searched.
      id = R.id.cardGroup;
      LinearLayout cardGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardGroup == null) {
        break missingId;
      }

      id = R.id.clHidden;
      ConstraintLayout clHidden = ViewBindings.findChildViewById(rootView, id);
      if (clHidden == null) {
        break missingId;
      }

      id = R.id.flagIc;
      AppCompatImageView flagIc = ViewBindings.findChildViewById(rootView, id);
      if (flagIc == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      AppCompatImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.rvCities;
      RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
      if (rvCities == null) {
        break missingId;
      }

      id = R.id.tvCitiesCount;
      TextView tvCitiesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCitiesCount == null) {
        break missingId;
      }

      id = R.id.tvCountryName;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The item root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutCountryListGroupBinding((FrameLayout) rootView, cardGroup, clHidden, flagIc,
          ivArrow, ivShadow, rvCities, tvCitiesCount, tvCountryName, tvDescription);
    }
    // Example: with only tvDescription absent, eight lookups succeed and the message ends in
    // id/tvDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
