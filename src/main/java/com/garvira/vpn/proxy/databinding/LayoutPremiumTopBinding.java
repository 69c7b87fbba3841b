package com.garvira.vpn.proxy.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutPremiumTopBinding implements ViewBinding {

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * icon comes first in the parameters although animation is declared first as a field.
   */
  public LayoutPremiumTopBinding(@NonNull AppCompatImageView icon,
      @NonNull LottieAnimationView animation) {
    this.animation = animation;
    this.icon = icon;
  }


}
