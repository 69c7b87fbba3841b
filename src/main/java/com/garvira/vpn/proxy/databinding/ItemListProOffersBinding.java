package com.garvira.vpn.proxy.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemListProOffersBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  /**
   * container, icon and title are stored as given; container is the only layout reference this
   * binding keeps.
   */
  public ItemListProOffersBinding(@NonNull ConstraintLayout container,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title) {
    this.container = container;
    this.icon = icon;
    this.title = title;
  }


}
