/*
 * Maps the activity_connected layout onto typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up the ten child ids in a fixed order and returns a binding holding
 * all of them, or throws naming the first one it cannot find. The ad bubble and the ad-loading
 * layout are included layouts, so they come back wrapped in their own binding types rather than as
 * plain views. All fields are final, so a binding stays tied to the tree it was built from.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.appLevel.utils.views.shimmerTextView.ShimmerTextView;
import com.garvira.vpn.proxy.R;

/**
 * The connected screen: the server, the session timers, the rewarded-ad bubble, the booster, the
 * premium banner and the disconnect button.
 */
public final class ActivityConnectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final AppCompatTextView tvServerName;

  @NonNull
  public final AppCompatTextView tvIp;

  @NonNull
  public final AppCompatTextView tvConnectionTime;

  @NonNull
  public final AppCompatTextView tvRemainingTime;

  @NonNull
  public final LayoutAdBubbleBinding adBubble;

  @NonNull
  public final DialogAdLoadingBinding adLoadingLayout;

  @NonNull
  public final AppCompatButton btnBooster;

  @NonNull
  public final ShimmerTextView tvPremium;

  @NonNull
  public final AppCompatButton btnDisconnect;

  private ActivityConnectedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivFlag,
      @NonNull AppCompatTextView tvServerName,
      @NonNull AppCompatTextView tvIp,
      @NonNull AppCompatTextView tvConnectionTime,
      @NonNull AppCompatTextView tvRemainingTime,
      @NonNull LayoutAdBubbleBinding adBubble,
      @NonNull DialogAdLoadingBinding adLoadingLayout,
      @NonNull AppCompatButton btnBooster,
      @NonNull ShimmerTextView tvPremium,
      @NonNull AppCompatButton btnDisconnect) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvServerName = tvServerName;
    this.tvIp = tvIp;
    this.tvConnectionTime = tvConnectionTime;
    this.tvRemainingTime = tvRemainingTime;
    this.adBubble = adBubble;
    this.adLoadingLayout = adLoadingLayout;
    this.btnBooster = btnBooster;
    this.tvPremium = tvPremium;
    this.btnDisconnect = btnDisconnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachment it would return the
    // parent rather than the new root, and bind needs the root. A parent, when given, still
    // supplies layout parameters. It must be non-null whenever attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectedBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the exception below, with id still
    // holding the id just tried. The lookups run in the written order, so only the first absent
    // view is reported.
    missingId: {
      id = R.id.ivFlag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tvServerName;
      AppCompatTextView tvServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerName == null) {
        break missingId;
      }

      id = R.id.tvIp;
      AppCompatTextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tvConnectionTime;
      AppCompatTextView tvConnectionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionTime == null) {
        break missingId;
      }

      id = R.id.tvRemainingTime;
      AppCompatTextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.adBubble;
      View adBubble = ViewBindings.findChildViewById(rootView, id);
      if (adBubble == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding, so the views inside it are found
      // beneath adBubble rather than from this screen's root.
      LayoutAdBubbleBinding binding_adBubble = LayoutAdBubbleBinding.bind(adBubble);

      id = R.id.adLoadingLayout;
      View adLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLoadingLayout == null) {
        break missingId;
      }
      DialogAdLoadingBinding binding_adLoadingLayout = DialogAdLoadingBinding.bind(adLoadingLayout);

      id = R.id.btnBooster;
      AppCompatButton btnBooster = ViewBindings.findChildViewById(rootView, id);
      if (btnBooster == null) {
        break missingId;
      }

      id = R.id.tvPremium;
      ShimmerTextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.btnDisconnect;
      AppCompatButton btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another type fails here
      // with a ClassCastException.
      return new ActivityConnectedBinding((LinearLayout) rootView, ivFlag, tvServerName, tvIp, tvConnectionTime, tvRemainingTime, binding_adBubble, binding_adLoadingLayout, btnBooster, tvPremium, btnDisconnect);
    }
    // getResourceName turns the int id into its package:type/name form, so a layout without tvIp
    // throws with a message ending in id/tvIp. The failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
