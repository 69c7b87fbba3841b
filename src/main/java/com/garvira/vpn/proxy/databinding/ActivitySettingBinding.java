package com.garvira.vpn.proxy.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * premiumCard is a nested binding of an included layout; the other fields are plain views,
 * including the ConstraintLayout root.
 */
public final class ActivitySettingBinding implements ViewBinding {
  public final AppCompatImageView imageView;

  public final LayoutPremiumCardBinding premiumCard;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootView;

  public ActivitySettingBinding(ConstraintLayout rootView,
      AppCompatImageView imageView, LayoutPremiumCardBinding premiumCard,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.premiumCard = premiumCard;
    this.recyclerView = recyclerView;
  }
}
