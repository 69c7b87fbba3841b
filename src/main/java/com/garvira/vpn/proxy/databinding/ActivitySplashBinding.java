/*
 * Binds a ConstraintLayout root that contains two included layouts, userApprovals and startupApp.
 * Each is exposed as its own nested binding rather than as a view. Both inflate overloads go
 * through bind, which resolves the two includes in that order and throws naming the first missing
 * ID.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final LayoutUserApprovalsBinding userApprovals;

  public final LayoutStartupAppBinding startupApp;

  public ActivitySplashBinding(ConstraintLayout rootView,
      LayoutUserApprovalsBinding userApprovals,
      LayoutStartupAppBinding startupApp) {
    this.rootView = rootView;
    this.userApprovals = userApprovals;
    this.startupApp = startupApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps bind working on the layout root rather than the parent. An
    // attachToParent of true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each include is looked up by its ID and then passed to that layout's bind, so
      // userApprovals is fully bound before startupApp is searched for.
      id = R.id.userApprovals;
      View userApprovals = ViewBindings.findChildViewById(rootView, id);
      if (userApprovals == null) {
        break missingId;
      }
      LayoutUserApprovalsBinding binding_userApprovals =
          LayoutUserApprovalsBinding.bind(userApprovals);

      id = R.id.startupApp;
      View startupApp = ViewBindings.findChildViewById(rootView, id);
      if (startupApp == null) {
        break missingId;
      }
      LayoutStartupAppBinding binding_startupApp = LayoutStartupAppBinding.bind(startupApp);

      return new ActivitySplashBinding((ConstraintLayout) rootView, binding_userApprovals,
          binding_startupApp);
    }
    // Reached only through a break, so id names the include that was missing. For example, it is
    // R.id.startupApp when userApprovals was found but startupApp was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
