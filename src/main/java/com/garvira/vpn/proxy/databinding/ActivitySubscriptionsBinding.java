/*
 * Binds the default paywall layout to typed fields: an image, title, secondary and info texts, two
 * RecyclerViews, a ProgressBar, a further text view, and included payment and action-button
 * layouts, each include wrapped in a nested binding. inflate creates the tree and hands its root
 * to bind. bind resolves ten ids in order and builds the holder only when every one is found;
 * otherwise it throws a NullPointerException naming the first missing id.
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
import com.garvira.vpn.proxy.R;

/**
 * The default paywall. lottieView is the loading indicator and progressBar a link text, as the
 * screen hands them to the delegates.
 */
public final class ActivitySubscriptionsBinding implements ViewBinding {
  /**
   * Root of the inflated paywall, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ProgressBar lottieView;

  /**
   * recyclerViewSecondary and recyclerView are separate lists with separate ids; the secondary one
   * is looked up first.
   */
  @NonNull
  public final RecyclerView recyclerViewSecondary;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the payment include; its inner views are resolved by
   * DialogPaymentSubscriptionBinding.bind.
   */
  @NonNull
  public final DialogPaymentSubscriptionBinding paymentSubscription;

  @NonNull
  public final ActionButtonBinding actionButton;

  @NonNull
  public final TextView textSecondary;

  @NonNull
  public final TextView progressBar;

  @NonNull
  public final TextView textInfo;

  /**
   * Private, so a binding can be obtained only through bind or inflate.
   */
  private ActivitySubscriptionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView,
      @NonNull TextView textTitle,
      @NonNull ProgressBar lottieView,
      @NonNull RecyclerView recyclerViewSecondary,
      @NonNull RecyclerView recyclerView,
      @NonNull DialogPaymentSubscriptionBinding paymentSubscription,
      @NonNull ActionButtonBinding actionButton,
      @NonNull TextView textSecondary,
      @NonNull TextView progressBar,
      @NonNull TextView textInfo) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textTitle = textTitle;
    this.lottieView = lottieView;
    this.recyclerViewSecondary = recyclerViewSecondary;
    this.recyclerView = recyclerView;
    this.paymentSubscription = paymentSubscription;
    this.actionButton = actionButton;
    this.textSecondary = textSecondary;
    this.progressBar = progressBar;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so inflate returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_subscriptions, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before its lookup; if recyclerView is absent, for example, id stays
    // R.id.recyclerView and the five later lookups are skipped.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.lottieView;
      // The generic lookup casts on assignment, so the view under R.id.lottieView must be a
      // ProgressBar or a ClassCastException is thrown here instead of the missing-id error.
      ProgressBar lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.recyclerViewSecondary;
      RecyclerView recyclerViewSecondary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSecondary == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.paymentSubscription;
      View paymentSubscription = ViewBindings.findChildViewById(rootView, id);
      if (paymentSubscription == null) {
        break missingId;
      }
      // Only the payment include's root is checked here; its children are checked inside its own
      // binding.
      DialogPaymentSubscriptionBinding binding_paymentSubscription = DialogPaymentSubscriptionBinding.bind(paymentSubscription);

      id = R.id.actionButton;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      ActionButtonBinding binding_actionButton = ActionButtonBinding.bind(actionButton);

      id = R.id.textSecondary;
      TextView textSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Cast to TextView by the assignment, so the view under R.id.progressBar must be a text
      // view.
      TextView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups succeed.
      return new ActivitySubscriptionsBinding((LinearLayout) rootView, imageView, textTitle, lottieView, recyclerViewSecondary, recyclerView, binding_paymentSubscription, binding_actionButton, textSecondary, progressBar, textInfo);
    }
    // The message names the id that caused the break, read through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
