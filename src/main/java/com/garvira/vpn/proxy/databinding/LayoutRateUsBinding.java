package com.garvira.vpn.proxy.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.willy.ratingbar.ScaleRatingBar;

public final class LayoutRateUsBinding implements ViewBinding {

  @NonNull
  public final ActionButtonBinding submitButton;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView title;

  /**
   * submitButton is a nested binding, so its views are reached through it rather than directly.
   */
  public LayoutRateUsBinding(@NonNull ActionButtonBinding submitButton,
      @NonNull ScaleRatingBar ratingBar, @NonNull AppCompatTextView title) {
    this.submitButton = submitButton;
    this.ratingBar = ratingBar;
    this.title = title;
  }


}
