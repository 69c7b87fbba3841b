/*
 * Forwards checkbox changes to SplitActivity. $caseIndex 0 calls onSelectAllToggled and any other
 * value calls onSelectAllCheckedChanged, each receiving the button and its new checked state.
 */
package com.garvira.vpn.proxy.presentation.splitTunneling;

import android.widget.CompoundButton;

public final class SplitCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final int $caseIndex;
   public final SplitActivity activity;

   public SplitCheckedChangeListener(SplitActivity activity, int caseIndex) {
      this.$caseIndex = caseIndex;
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      switch (this.$caseIndex) {
         case 0:
            SplitActivity.onSelectAllToggled(this.activity, button, isChecked);
            // Without this break, case 0 would fall through into the default branch and call both
            // handlers.
            break;
         default:
            SplitActivity.onSelectAllCheckedChanged(this.activity, button, isChecked);
      }

   }
}
