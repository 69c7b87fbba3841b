/*
 * Binds the feedback layout to typed fields: inflate creates the view tree and hands its root to
 * bind, which looks up the app bar and six text rows by id in a fixed order. The binding is built
 * only when every lookup succeeds, and all its fields are final. The first id that cannot be found
 * stops the lookups and is reported in a NullPointerException. Instances share no state; each one
 * holds references into a single inflated tree.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

/**
 * The feedback screen: the app bar and one clickable row per kind of problem.
 */
public final class ActivityFeedbackMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot with its concrete LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included app bar, built from the view found under R.id.appBar.
   */
  @NonNull
  public final LayoutAppBarBinding appBar;

  @NonNull
  public final AppCompatTextView autoDisconnectionLayout;

  @NonNull
  public final AppCompatTextView connectionProblemLayout;

  @NonNull
  public final AppCompatTextView othersLayout;

  @NonNull
  public final AppCompatTextView slowSpeedLayout;

  @NonNull
  public final AppCompatTextView streamingLayout;

  @NonNull
  public final AppCompatTextView subscriptionLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityFeedbackMainBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAppBarBinding appBar,
      @NonNull AppCompatTextView autoDisconnectionLayout,
      @NonNull AppCompatTextView connectionProblemLayout,
      @NonNull AppCompatTextView othersLayout,
      @NonNull AppCompatTextView slowSpeedLayout,
      @NonNull AppCompatTextView streamingLayout,
      @NonNull AppCompatTextView subscriptionLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.autoDisconnectionLayout = autoDisconnectionLayout;
    this.connectionProblemLayout = connectionProblemLayout;
    this.othersLayout = othersLayout;
    this.slowSpeedLayout = slowSpeedLayout;
    this.streamingLayout = streamingLayout;
    this.subscriptionLayout = subscriptionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the root in XML are not applied until something
    // adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, because inflate would otherwise return
    // parent instead of the new root, and bind needs the root; passing parent still gives the root
    // layout params generated for that parent.
    View root = inflater.inflate(R.layout.activity_feedback_main, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView is called
    // on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after any break id names the first missing
    // view; if othersLayout is absent, id is R.id.othersLayout and the last three rows are never
    // looked up.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Only the app bar's root is checked here; its inner views are resolved by
      // LayoutAppBarBinding.bind.
      LayoutAppBarBinding binding_appBar = LayoutAppBarBinding.bind(appBar);

      id = R.id.autoDisconnectionLayout;
      AppCompatTextView autoDisconnectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoDisconnectionLayout == null) {
        break missingId;
      }

      id = R.id.connectionProblemLayout;
      AppCompatTextView connectionProblemLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionProblemLayout == null) {
        break missingId;
      }

      id = R.id.othersLayout;
      AppCompatTextView othersLayout = ViewBindings.findChildViewById(rootView, id);
      if (othersLayout == null) {
        break missingId;
      }

      id = R.id.slowSpeedLayout;
      AppCompatTextView slowSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (slowSpeedLayout == null) {
        break missingId;
      }

      id = R.id.streamingLayout;
      AppCompatTextView streamingLayout = ViewBindings.findChildViewById(rootView, id);
      if (streamingLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionLayout;
      AppCompatTextView subscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLayout == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a LinearLayout fails
      // here with ClassCastException rather than the missing-id error.
      return new ActivityFeedbackMainBinding((LinearLayout) rootView, binding_appBar,
          autoDisconnectionLayout, connectionProblemLayout, othersLayout, slowSpeedLayout, streamingLayout, subscriptionLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
