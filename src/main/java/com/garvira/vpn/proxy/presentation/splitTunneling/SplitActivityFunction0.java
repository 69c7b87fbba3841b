/*
 * Adapts three SplitActivity static methods to a no-argument function. $caseIndex 0 calls
 * finishAfterAdClosed, 1 calls onAdapterUpdated, and any other value calls finishAfterInterAd.
 * Each branch returns that method's result.
 */
package com.garvira.vpn.proxy.presentation.splitTunneling;

import kotlin.jvm.functions.Function0;

public final class SplitActivityFunction0 implements Function0 {
   public final int $caseIndex;
   public final SplitActivity activity;

   public SplitActivityFunction0(SplitActivity activity, int caseIndex) {
      this.$caseIndex = caseIndex;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch (this.$caseIndex) {
         case 0:
            return SplitActivity.finishAfterAdClosed(this.activity);
         case 1:
            return SplitActivity.onAdapterUpdated(this.activity);
         default:
            return SplitActivity.finishAfterInterAd(this.activity);
      }
   }
}
