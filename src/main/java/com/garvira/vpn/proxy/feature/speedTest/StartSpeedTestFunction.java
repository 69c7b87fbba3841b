package com.garvira.vpn.proxy.feature.speedTest;

import kotlin.jvm.functions.Function0;

public final class StartSpeedTestFunction implements Function0 {
   // selects which callback runs: 0 for a failed interstitial, anything else for a closed one
   public final int type;
   /**
    * Held strongly. Whoever retains this callback also retains the activity.
    */
   public final StartSpeedTestActivity activity;

   public StartSpeedTestFunction(StartSpeedTestActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch (this.type) {
         case 0:
            return StartSpeedTestActivity.onInterAdFailedBack(this.activity);
         default:
            return StartSpeedTestActivity.onInterAdClosedBack(this.activity);
      }
   }
}
