/*
 * Binds the third subscription layout to typed fields: a close icon, a ViewPager2 with a
 * DotsIndicator, a progress bar, a plans RecyclerView, three texts, and included payment and
 * action-button layouts, each include wrapped in a nested binding. inflate builds the tree and
 * passes its root to bind. bind resolves ten ids in a fixed order and returns the holder only if
 * all are found. The first missing id stops the lookups and is named in a NullPointerException.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.garvira.vpn.proxy.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ActivitySubscriptionFlavourThreeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView plansRecyclerView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Nested binding for the payment include; its inner views are resolved by
   * DialogPaymentSubscriptionBinding.bind.
   */
  @NonNull
  public final DialogPaymentSubscriptionBinding paymentLayout;

  /**
   * Nested binding for the action-button include, the same binding type the intro screen uses.
   */
  @NonNull
  public final ActionButtonBinding actionButton;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivitySubscriptionFlavourThreeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon,
      @NonNull ViewPager2 viewPager,
      @NonNull DotsIndicator dotsIndicator,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView plansRecyclerView,
      @NonNull TextView descriptionText,
      @NonNull TextView subtitleText,
      @NonNull TextView titleText,
      @NonNull DialogPaymentSubscriptionBinding paymentLayout,
      @NonNull ActionButtonBinding actionButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.viewPager = viewPager;
    this.dotsIndicator = dotsIndicator;
    this.progressBar = progressBar;
    this.plansRecyclerView = plansRecyclerView;
    this.descriptionText = descriptionText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.paymentLayout = paymentLayout;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionFlavourThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionFlavourThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_subscription_flavour_three, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionFlavourThreeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and id is set before each one; if plansRecyclerView is absent,
    // id is R.id.plansRecyclerView and the three texts and both includes are never looked up.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException on assignment rather than reaching the missing-id path.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.plansRecyclerView;
      RecyclerView plansRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (plansRecyclerView == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.paymentLayout;
      // The payment include is found as a plain View and then wrapped; only its root is checked at
      // this step.
      View paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }
      DialogPaymentSubscriptionBinding binding_paymentLayout = DialogPaymentSubscriptionBinding.bind(paymentLayout);

      id = R.id.actionButton;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // The action-button include is the last lookup, so reaching this line means the other nine
      // views were found.
      ActionButtonBinding binding_actionButton = ActionButtonBinding.bind(actionButton);

      // The root is cast to LinearLayout only after all ten children are resolved.
      return new ActivitySubscriptionFlavourThreeBinding((LinearLayout) rootView, closeIcon, viewPager, dotsIndicator, progressBar, plansRecyclerView, descriptionText, subtitleText, titleText, binding_paymentLayout, binding_actionButton);
    }
    // getResourceName converts the id left by the break into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
