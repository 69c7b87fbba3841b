/*
 * Wraps the LinearLayout-rooted subscriptions screen in a holder of typed references to its views,
 * so callers reach the header, caption and footer texts, two RecyclerViews, the progress bar, the
 * blur view and three included sub-layouts without repeated lookups. Either inflate overload
 * builds the view tree and passes it to bind. bind looks up each required child in a fixed order
 * and constructs the holder only when all of them are found. Included layouts are wrapped in their
 * own bindings as soon as they are found, so a failure inside one of those also stops
 * construction.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garvira.vpn.proxy.R;
import eightbitlab.com.blurview.BlurView;

public final class ActivitySubscriptionsFlavourTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutPremiumTopBinding premiumTopLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final RecyclerView rvOffers;

  @NonNull
  public final BlurView blurView;

  /**
   * Holds a nested binding for the included view found under R.id.dialog rather than the view
   * itself; the same applies to premiumTopLayout and bottomButton.
   */
  @NonNull
  public final DialogPaymentSubscriptionBinding dialog;

  @NonNull
  public final ActionButtonBinding bottomButton;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private, so bind is the only path that creates an instance, and bind passes only views it has
   * already found to be non-null.
   */
  private ActivitySubscriptionsFlavourTwoBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPremiumTopBinding premiumTopLayout,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvPlans,
      @NonNull RecyclerView rvOffers,
      @NonNull BlurView blurView,
      @NonNull DialogPaymentSubscriptionBinding dialog,
      @NonNull ActionButtonBinding bottomButton,
      @NonNull TextView tvCaption,
      @NonNull TextView tvFooter,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.premiumTopLayout = premiumTopLayout;
    this.progressBar = progressBar;
    this.rvPlans = rvPlans;
    this.rvOffers = rvOffers;
    this.blurView = blurView;
    this.dialog = dialog;
    this.bottomButton = bottomButton;
    this.tvCaption = tvCaption;
    this.tvFooter = tvFooter;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionsFlavourTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container; the caller attaches it
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionsFlavourTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent. The parent
    // only supplies layout params here, and attaching is done separately below. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_subscriptions_flavour_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionsFlavourTwoBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the identifier of the first
    // child that was not found; the error message is built from it.
    int id;
    // Any failed lookup breaks straight out of this block to the error path; reaching the return
    // inside means all ten children were found.
    missingId: {
      id = R.id.premiumTopLayout;
      View premiumTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumTopLayout == null) {
        break missingId;
      }
      // Binding the included layout can itself throw if one of its own required views is missing,
      // and it does so before the remaining lookups run.
      LayoutPremiumTopBinding binding_premiumTopLayout = LayoutPremiumTopBinding.bind(premiumTopLayout);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPlans;
      RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.rvOffers;
      RecyclerView rvOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvOffers == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.dialog;
      View dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }
      DialogPaymentSubscriptionBinding binding_dialog = DialogPaymentSubscriptionBinding.bind(dialog);

      id = R.id.bottomButton;
      View bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }
      ActionButtonBinding binding_bottomButton = ActionButtonBinding.bind(bottomButton);

      id = R.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a view of another type passed to
      // bind fails here with ClassCastException.
      return new ActivitySubscriptionsFlavourTwoBinding((LinearLayout) rootView, binding_premiumTopLayout, progressBar, rvPlans, rvOffers, blurView, binding_dialog, binding_bottomButton, tvCaption, tvFooter, tvHeader);
    }
    // Example: if rvOffers is absent, id still holds R.id.rvOffers, so the message ends with a
    // name of the form package:id/rvOffers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
