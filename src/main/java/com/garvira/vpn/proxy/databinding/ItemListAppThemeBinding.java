package com.garvira.vpn.proxy.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ItemListAppThemeBinding implements ViewBinding {

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView selectedIcon;

  @NonNull
  public final TextView title;

  /**
   * rootView is taken but not kept, so only card, icon, selectedIcon and title are reachable from
   * this binding.
   */
  public ItemListAppThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView selectedIcon, @NonNull TextView title) {
    this.card = card;
    this.icon = icon;
    this.selectedIcon = selectedIcon;
    this.title = title;
  }


}
