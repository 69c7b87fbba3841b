/*
 * Binds the split-tunnelling layout to typed fields: an app list with a loading ProgressBar, a
 * select-all row with its switch, a header text, and included app bar, empty-state and native ad
 * layouts. inflate builds the tree and passes its root to bind. bind looks up eight ids in order
 * and constructs the binding only if all are present. Otherwise it throws a NullPointerException
 * naming the first missing id. All fields are final references into that single tree.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class ActivitySplitBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutAppBarBinding appBar;

  /**
   * Nested binding for the empty-state include; its inner views are resolved by
   * EmptyDataLayoutBinding.bind.
   */
  @NonNull
  public final EmptyDataLayoutBinding emptyData;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * The row and the switch inside it are bound separately, so both must carry their own ids in the
   * layout.
   */
  @NonNull
  public final LinearLayout selectAllLayout;

  @NonNull
  public final LayoutNativeDefaultAdsBinding splitTunnelingNativeAd;

  @NonNull
  public final SwitchCompat switchSelectAll;

  @NonNull
  public final AppCompatTextView tvHeader;

  private ActivitySplitBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAppBarBinding appBar, @NonNull EmptyDataLayoutBinding emptyData,
      @NonNull RecyclerView list, @NonNull ProgressBar pbLoading,
      @NonNull LinearLayout selectAllLayout,
      @NonNull LayoutNativeDefaultAdsBinding splitTunnelingNativeAd,
      @NonNull SwitchCompat switchSelectAll, @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyData = emptyData;
    this.list = list;
    this.pbLoading = pbLoading;
    this.selectAllLayout = selectAllLayout;
    this.splitTunnelingNativeAd = splitTunnelingNativeAd;
    this.switchSelectAll = switchSelectAll;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_split, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; if pbLoading is absent, id stays R.id.pbLoading and the remaining
    // four lookups never run.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      LayoutAppBarBinding binding_appBar = LayoutAppBarBinding.bind(appBar);

      id = R.id.emptyData;
      View emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }
      EmptyDataLayoutBinding binding_emptyData = EmptyDataLayoutBinding.bind(emptyData);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.selectAllLayout;
      // The generic lookup casts on assignment, so the view under this id must be a LinearLayout
      // or a ClassCastException is thrown here.
      LinearLayout selectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAllLayout == null) {
        break missingId;
      }

      id = R.id.splitTunnelingNativeAd;
      View splitTunnelingNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (splitTunnelingNativeAd == null) {
        break missingId;
      }
      // The ad include is found as a plain View, then wrapped by LayoutNativeDefaultAdsBinding.
      LayoutNativeDefaultAdsBinding binding_splitTunnelingNativeAd =
          LayoutNativeDefaultAdsBinding.bind(splitTunnelingNativeAd);

      id = R.id.switchSelectAll;
      SwitchCompat switchSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (switchSelectAll == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed.
      return new ActivitySplitBinding((ConstraintLayout) rootView, binding_appBar,
          binding_emptyData, list, pbLoading, selectAllLayout, binding_splitTunnelingNativeAd,
          switchSelectAll, tvHeader);
    }
    // getResourceName turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
