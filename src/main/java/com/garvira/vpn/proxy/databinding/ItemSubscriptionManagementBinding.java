package com.garvira.vpn.proxy.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ItemSubscriptionManagementBinding implements ViewBinding {

  @NonNull
  public final CardView card;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * The card is the outermost view this binding holds; button, title and subtitle are stored in
   * the same order as the parameters.
   */
  public ItemSubscriptionManagementBinding(@NonNull CardView card,
      @NonNull MaterialButton button, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle) {
    this.card = card;
    this.button = button;
    this.title = title;
    this.subtitle = subtitle;
  }


}
