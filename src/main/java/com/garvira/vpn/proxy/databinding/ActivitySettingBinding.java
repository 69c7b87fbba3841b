/*
 * Binds a ConstraintLayout-rooted layout with a back button, an included premium card and a
 * RecyclerView. inflate always passes its view to bind, which checks btnBack, premiumCard and
 * recyclerView in that order and throws naming the first one absent.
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

public final class ActivitySettingBinding implements ViewBinding {
  public final AppCompatImageView btnBack;

  public final LayoutPremiumCardBinding premiumCard;

  public final RecyclerView recyclerView;

  /**
   * Unlike most bindings here, the root is a public field, so callers can read it directly as well
   * as through getRoot. Both give the same ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public ActivitySettingBinding(ConstraintLayout rootView,
      AppCompatImageView btnBack, LayoutPremiumCardBinding premiumCard,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.premiumCard = premiumCard;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.premiumCard;
      View premiumCard = ViewBindings.findChildViewById(rootView, id);
      if (premiumCard == null) {
        break missingId;
      }
      // The included card is wrapped in its own binding only after its view was found, so a
      // missing premiumCard throws before LayoutPremiumCardBinding.bind runs.
      LayoutPremiumCardBinding binding_premiumCard = LayoutPremiumCardBinding.bind(premiumCard);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout, even when all three children are present.
      return new ActivitySettingBinding((ConstraintLayout) rootView, btnBack, binding_premiumCard,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
