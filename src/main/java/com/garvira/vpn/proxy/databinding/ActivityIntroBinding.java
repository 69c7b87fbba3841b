/*
 * Binds the intro layout to typed fields: a ViewPager2 with a DotsIndicator, a skip text, and two
 * included layouts (the action button and a native ad container), each wrapped in its own binding.
 * inflate creates the tree and passes its root to bind. bind resolves the five ids in order and
 * builds the holder only if all of them are present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garvira.vpn.proxy.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ActivityIntroBinding implements ViewBinding {
  /**
   * Root of the inflated intro tree, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonBinding actions;

  @NonNull
  public final AppCompatTextView btnSkip;

  @NonNull
  public final DotsIndicator indicator;

  @NonNull
  public final LayoutNativeDefaultAdsBinding nativeAdLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonBinding actions, @NonNull AppCompatTextView btnSkip,
      @NonNull DotsIndicator indicator, @NonNull LayoutNativeDefaultAdsBinding nativeAdLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actions = actions;
    this.btnSkip = btnSkip;
    this.indicator = indicator;
    this.nativeAdLayout = nativeAdLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so inflate returns the new root rather than parent;
    // attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    int id;
    // If btnSkip is absent, id still holds R.id.btnSkip at the break, the message names it, and
    // indicator, nativeAdLayout and viewPager are never looked up.
    missingId: {
      id = R.id.actions;
      View actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then handed to its own binding's bind.
      ActionButtonBinding binding_actions = ActionButtonBinding.bind(actions);

      id = R.id.btnSkip;
      AppCompatTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.indicator;
      // findChildViewById is generic, so if a different view class sits under this id, the
      // implicit cast on assignment throws ClassCastException instead of the missing-id error.
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.nativeAdLayout;
      View nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      LayoutNativeDefaultAdsBinding binding_nativeAdLayout = LayoutNativeDefaultAdsBinding.bind(nativeAdLayout);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast is checked last, after all five children are found.
      return new ActivityIntroBinding((ConstraintLayout) rootView, binding_actions, btnSkip,
          indicator, binding_nativeAdLayout, viewPager);
    }
    // The name comes from the id that caused the break, not from the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
