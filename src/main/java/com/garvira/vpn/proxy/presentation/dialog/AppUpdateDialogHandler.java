/*
 * Adapts five static AppUpdateDialogFragment callbacks to one Kotlin single-argument function, so
 * a single class can serve as a listener or observer. The branch is fixed at construction, and
 * invoke casts its argument to the type the chosen callback needs: Boolean for branch 0,
 * AppDialogDataModel for branch 1, and View for every other branch.
 */
package com.garvira.vpn.proxy.presentation.dialog;

import android.view.View;

import com.garvira.vpn.proxy.presentation.dialog.appDialog.models.AppDialogDataModel;

import kotlin.jvm.functions.Function1;

// Function wrapper for AppUpdateDialogFragment methods — selects behavior via `branch`.
public final class AppUpdateDialogHandler implements Function1 {
   public final AppUpdateDialogFragment fragment;
   public final int branch;

   public AppUpdateDialogHandler(AppUpdateDialogFragment fragment, int branch) {
      this.branch = branch;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object obj) {
      // The branch must match the kind of argument delivered, since a mismatch fails with
      // ClassCastException at the cast; a null argument passes the cast and reaches the callback
      // unchanged.
      switch (branch) {
         case 0:
            return AppUpdateDialogFragment.onFlagChanged(fragment, (Boolean) obj);
         case 1:
            return AppUpdateDialogFragment.applyDialogModel(fragment, (AppDialogDataModel) obj);
         case 2:
            return AppUpdateDialogFragment.onPrimaryButtonClick(fragment, (View) obj);
         case 3:
            return AppUpdateDialogFragment.onCancelButtonClick(fragment, (View) obj);
         // Any value other than 0 to 3, including negatives, runs the secondary-button handler.
         default:
            return AppUpdateDialogFragment.onSecondaryButtonClick(fragment, (View) obj);
      }
   }
}
