/*
 * Binds a ConstraintLayout-rooted list item by finding four children under a given root view and
 * exposing them as final fields: a card, two image views and a title. bind looks each id up in
 * turn. It either returns a fully populated binding or throws, naming the first id it could not
 * find, so callers can then read the fields and getRoot with no further lookups.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemListAppThemeBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView selectedIcon;

  @NonNull
  public final TextView title;

  /**
   * Only card, ivCheck, selectedIcon and title are reachable from this binding besides the root.
   */
  public ItemListAppThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatImageView selectedIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.ivCheck = ivCheck;
    this.selectedIcon = selectedIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAppThemeBinding bind(@NonNull View rootView) {
    // id always holds the id being searched for, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other view type fails this cast with
      // ClassCastException even when all four children exist.
      return new ItemListAppThemeBinding((ConstraintLayout) rootView, card, ivCheck, selectedIcon,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
