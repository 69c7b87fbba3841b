package com.garvira.vpn.proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garvira.vpn.proxy.R;

public final class LayoutAppBarBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView btnGenericAnim;

  @NonNull
  public final AppCompatImageView navIcon;

  @NonNull
  public final AppCompatImageView btnLocation;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatTextView title;

  /** The same view as title, under the name the split-tunnelling screen uses. */
  @NonNull
  public final AppCompatTextView tvTitle;

  /** The same views as navIcon and title, under the names the feedback screen uses. */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView titleText;

  /** The same view as title, under the name the speed-test screen uses. */
  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * After the root, parameters start with navIcon, not btnGenericAnim, so argument order does not
   * match field declaration order; bind passes them in this order.
   */
  public LayoutAppBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView navIcon,
      @NonNull LottieAnimationView btnGenericAnim, @NonNull AppCompatImageView btnLocation,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnGenericAnim = btnGenericAnim;
    this.navIcon = navIcon;
    this.btnLocation = btnLocation;
    this.etSearch = etSearch;
    this.title = title;
    this.tvTitle = title;
    this.backButton = navIcon;
    this.titleText = title;
    this.toolbarTitle = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.navIcon;
      AppCompatImageView navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }
      id = R.id.actionIcon;
      AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }
      id = R.id.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this runs before title is
      // looked up, so a missing title is reported only for a ConstraintLayout root.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutAppBarBinding(root, navIcon, animation, actionIcon,
          searchInput, title);
    }
    // getResourceName yields the full name of the first view not found, for example
    // "com.garvira.vpn.proxy:id/navIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
