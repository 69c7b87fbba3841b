/*
 * Binds a ConstraintLayout layout and keeps seven of its views as fields: a go button, a divider
 * and five text views (title, description, footer, price and subtitle). bind checks seventeen ids
 * in a fixed order, so the layout must contain every one of them. It passes seven of the views it
 * found to the constructor. The first id not found ends the search with a NullPointerException.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class LayoutPremiumLargeBannerBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id button; no lookup uses a btnGo id.
   */
  @NonNull
  public final AppCompatButton btnGo;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView footer;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * Filled from the view with id premiumTitle.
   */
  @NonNull
  public final AppCompatTextView title;

  /**
   * A plain View found by the divider id, so any view type is accepted for it.
   */
  @NonNull
  public final View divider;

  /**
   * Argument order after the root is btnGo, title, divider, description, footer, price, subtitle,
   * which differs from field declaration order; bind follows this order.
   */
  public LayoutPremiumLargeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGo,
      @NonNull AppCompatTextView title, @NonNull View divider,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView footer,
      @NonNull AppCompatTextView price, @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.description = description;
    this.footer = footer;
    this.price = price;
    this.subtitle = subtitle;
    this.title = title;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumLargeBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.premiumTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The guideline, recyclerView and text through text8 lookups gate success just like the
      // stored views: if any of them is absent, bind throws even though the constructor never
      // receives them.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = R.id.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }
      id = R.id.text3;
      AppCompatTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }
      id = R.id.text4;
      AppCompatTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }
      id = R.id.text5;
      AppCompatTextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }
      id = R.id.text6;
      AppCompatTextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      // description is checked only after text6, so if both are absent the error names text6.
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.text7;
      AppCompatTextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.footer;
      AppCompatTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text8;
      AppCompatTextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      // The cast runs after all seventeen lookups; a root of another type then throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // description, footer, price and subtitle share one type, so exchanging any two of them in
      // this call still compiles yet fills the wrong fields.
      return new LayoutPremiumLargeBannerBinding(root, button, title, divider, description, footer,
          price, subtitle);
    }
    // Lookups run top to bottom, so only the first missing id is named, for example
    // "com.garvira.vpn.proxy:id/button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
