/*
 * Keeps typed references to the connect panel's button, its status text and its timer text. bind
 * looks the three up under the given root in that order. It returns a binding when all three exist
 * and otherwise throws an exception naming the first missing id.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;
import com.google.android.material.button.MaterialButton;

/**
 * The home screen's panel while no tunnel is up: the status line, the free time and the connect
 * button. Bound from activity_main's include.
 */
public final class LayoutConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final AppCompatTextView tvConnectionStatus;

  @NonNull
  public final AppCompatTextView tvTimer;

  /**
   * Public, so an instance can also be built without bind's lookups; the arguments are then stored
   * as given, with no check that they come from one layout.
   */
  public LayoutConnectBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnConnect,
      @NonNull AppCompatTextView tvConnectionStatus, @NonNull AppCompatTextView tvTimer) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so the error after this block names the first view that could
    // not be found.
    missingId: {
      id = R.id.btnConnect;
      MaterialButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.tvConnectionStatus;
      AppCompatTextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The panel root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutConnectBinding((ConstraintLayout) rootView, btnConnect, tvConnectionStatus,
          tvTimer);
    }
    // Example: if only tvTimer is absent, the first two lookups succeed and the message ends in
    // id/tvTimer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
