/*
 * Binds a list item whose CardView root is exposed both through getRoot and as card, holding a
 * button, a title and a subtitle. inflate creates the view tree from its layout and then hands it
 * to bind. bind finds each child by id in a fixed order, and the first child not found stops the
 * search and is named in a NullPointerException.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;
import com.google.android.material.button.MaterialButton;

public final class ItemSubscriptionManagementBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * The card is the root of the item; button, title and subtitle are stored in the same order as
   * the parameters.
   */
  public ItemSubscriptionManagementBinding(@NonNull CardView card,
      @NonNull MaterialButton button, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle) {
    this.rootView = card;
    this.card = card;
    this.button = button;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument defers attachment, so bind runs on the detached view; with attachToParent
    // true the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_subscription_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionManagementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the card, so only the three children below are searched for; a root
      // that is not a CardView throws ClassCastException here.
      CardView card = (CardView) rootView;

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ItemSubscriptionManagementBinding(card, button, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
