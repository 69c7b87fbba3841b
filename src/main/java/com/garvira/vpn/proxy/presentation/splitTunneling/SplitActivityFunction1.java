/*
 * Routes a one-argument callback to one of three SplitActivity static handlers chosen by
 * $caseIndex. It casts the argument to the type that handler takes and returns the handler's
 * result.
 */
package com.garvira.vpn.proxy.presentation.splitTunneling;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SplitActivityFunction1 implements Function1 {
   public final int $caseIndex;
   public final SplitActivity activity;

   public SplitActivityFunction1(SplitActivity activity, int caseIndex) {
      this.$caseIndex = caseIndex;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object argument) {
      switch (this.$caseIndex) {
         case 0:
            return SplitActivity.onSaveButtonClicked(this.activity, (View)argument);
         case 1:
            // A null argument throws NullPointerException when unboxed here, and a non-Boolean
            // argument throws ClassCastException.
            boolean state = (Boolean)argument;
            return SplitActivity.onVpnStateChanged(this.activity, state);
         default:
            // Every index other than 0 and 1 casts the argument to a raw List, so the element type
            // is not checked at this point.
            return SplitActivity.onAppListChanged(this.activity, (List)argument);
      }
   }
}
