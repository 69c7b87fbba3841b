/*
 * Forwards a view click to one of two static methods on StartSpeedTestActivity, chosen by type and
 * given the stored activity and the clicked view.
 */
package com.garvira.vpn.proxy.feature.speedTest;

import android.view.View;

public final class SpeedTestClickListener implements View.OnClickListener {
   // selects which click handler runs: 0 starts the test, anything else the other handler
   public final int type;
   public final StartSpeedTestActivity activity;

   public SpeedTestClickListener(StartSpeedTestActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0:
            StartSpeedTestActivity.onStartTestClick(this.activity, view);
            return;
         default:
            StartSpeedTestActivity.setupClicks$lambda$3(this.activity, view);
            return;
      }
   }
}
