/*
 * Declares an injectable use case with no state and a nested result type whose equality, hash and
 * text form are all fixed, so every UISetupResult behaves as the same value.
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import javax.inject.Inject;

public final class SetupUIUseCase {
  @Inject
  public SetupUIUseCase() {
  }

  // All values of this result are fixed: false for the flags and 0 for adsText.
  public static final class UISetupResult {
    /**
     * Folds eight constant values with the usual multiplier of 31. Boolean.hashCode(false) is
     * 1237, so the first step gives 0*31+1237 = 1237 and the second gives 1237*31+0 = 38347. Each
     * of the six remaining flags then applies *31+1237. The sums overflow int and wrap, ending at
     * 2017798507 every time.
     */
    @Override
    public int hashCode() {
      int result = 0;
      result = result * 31 + Boolean.hashCode(false);
      result = result * 31 + Integer.hashCode(0);
      result = result * 31 + Boolean.hashCode(false);
      result = result * 31 + Boolean.hashCode(false);
      result = result * 31 + Boolean.hashCode(false);
      result = result * 31 + Boolean.hashCode(false);
      result = result * 31 + Boolean.hashCode(false);
      result = result * 31 + Boolean.hashCode(false);
      return result;
    }

    @Override
    public boolean equals(Object other) {
      // Any two UISetupResult objects compare equal, while null and other types do not. This
      // matches the constant hashCode.
      if (this == other) return true;
      if (!(other instanceof UISetupResult)) return false;
      return true;
    }

    @Override
    public String toString() {
      // Always yields the same text, showing the fixed values rather than any per-instance data.
      return new StringBuilder("UISetupResult(")
              .append("shouldShowAdsText=").append(false)
              .append(", ").append("adsText=").append(0)
              .append(", ").append("backPressedEnabled=").append(false)
              .append(", ").append("clickDisabled=").append(false)
              .append(", ").append("offerDialogEnabled=").append(false)
              .append(", ").append("exclusiveShown=").append(false)
              .append(", ").append("splashAdShow=").append(false)
              .append(", ").append("isFromSplash=").append(false)
              .append(")").toString();
    }
  }
}
