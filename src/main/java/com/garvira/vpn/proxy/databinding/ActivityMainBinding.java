/*
 * Binds the home layout to typed fields: two image buttons, a RecyclerView, and three included
 * layouts (connect, disconnect and the selected server card), each wrapped in its own nested
 * binding. inflate builds the tree and passes its root to bind. bind looks up six ids in a fixed
 * order and constructs the holder only once all are found; the first missing id stops the sequence
 * and is reported through a NullPointerException. Every field is final and points into the single
 * tree that was bound.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

/**
 * The home screen: settings and premium buttons, the selected server's card, the connect and
 * connected panels, and the modules list.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated home tree, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final AppCompatImageView ivSettings;

  /**
   * The connect and disconnect panels are separate included layouts, so each is reached through
   * its own nested binding.
   */
  @NonNull
  public final LayoutConnectBinding layoutConnect;

  @NonNull
  public final LayoutDisconnectBinding layoutDisconnect;

  @NonNull
  public final LayoutSelectedCountryViewBinding layoutServer;

  @NonNull
  public final RecyclerView rvModules;

  /**
   * Every argument is annotated non-null; bind supplies only views it has already found.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPremium, @NonNull AppCompatImageView ivSettings,
      @NonNull LayoutConnectBinding layoutConnect,
      @NonNull LayoutDisconnectBinding layoutDisconnect,
      @NonNull LayoutSelectedCountryViewBinding layoutServer, @NonNull RecyclerView rvModules) {
    this.rootView = rootView;
    this.ivPremium = ivPremium;
    this.ivSettings = ivSettings;
    this.layoutConnect = layoutConnect;
    this.layoutDisconnect = layoutDisconnect;
    this.layoutServer = layoutServer;
    this.rvModules = rvModules;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root; attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and set id first; for example, a missing layoutDisconnect leaves
    // id at R.id.layoutDisconnect, so layoutServer and rvModules are skipped.
    missingId: {
      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.layoutConnect;
      View layoutConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnect == null) {
        break missingId;
      }
      // Only the included root is checked here; its inner views are resolved inside
      // LayoutConnectBinding.bind.
      LayoutConnectBinding binding_layoutConnect = LayoutConnectBinding.bind(layoutConnect);

      id = R.id.layoutDisconnect;
      View layoutDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisconnect == null) {
        break missingId;
      }
      LayoutDisconnectBinding binding_layoutDisconnect = LayoutDisconnectBinding.bind(layoutDisconnect);

      id = R.id.layoutServer;
      View layoutServer = ViewBindings.findChildViewById(rootView, id);
      if (layoutServer == null) {
        break missingId;
      }
      // The server card include is wrapped in LayoutSelectedCountryViewBinding, so its inner views
      // are resolved by that binding.
      LayoutSelectedCountryViewBinding binding_layoutServer =
          LayoutSelectedCountryViewBinding.bind(layoutServer);

      id = R.id.rvModules;
      RecyclerView rvModules = ViewBindings.findChildViewById(rootView, id);
      if (rvModules == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed.
      return new ActivityMainBinding((ConstraintLayout) rootView, ivPremium, ivSettings,
          binding_layoutConnect, binding_layoutDisconnect, binding_layoutServer, rvModules);
    }
    // getResourceName converts the id left by the break into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
