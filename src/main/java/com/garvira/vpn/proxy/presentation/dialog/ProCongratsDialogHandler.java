/*
 * Adapts two static ProCongratsDialogFragment callbacks to a Kotlin Function1. Branch 0 passes an
 * ArrayList to the offers-changed callback, and any other branch passes a View to the got-it click
 * callback.
 */
package com.garvira.vpn.proxy.presentation.dialog;

import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

// Function wrapper for ProCongratsDialogFragment methods — selects behavior via `branch`.
public final class ProCongratsDialogHandler implements Function1 {
   public final ProCongratsDialogFragment fragment;
   public final int branch;

   public ProCongratsDialogHandler(ProCongratsDialogFragment fragment, int branch) {
      this.branch = branch;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object obj) {
      switch (branch) {
         case 0:
            return ProCongratsDialogFragment.onOffersChanged(fragment, (ArrayList) obj);
         // Any branch other than 0, for example 1 or -5, runs the got-it handler and casts its
         // argument to View.
         default:
            return ProCongratsDialogFragment.onGotItClicked(fragment, (View) obj);
      }
   }
}
