/*
 * Adapts AppBottomSheetDialogFragment callbacks to a Kotlin one-argument function. The category
 * given at construction selects which static fragment method invoke calls, with the stored
 * fragment and the argument cast to that method's parameter type.
 */
package com.garvira.vpn.proxy.presentation.dialog.appDialog;

import android.view.View;

import com.garvira.vpn.proxy.presentation.dialog.appDialog.models.AppDialogDataModel;

import kotlin.jvm.functions.Function1;

public final class AppBottomSheetDialogFragmentFunction
        implements Function1 {
    public final int category;
    public final AppBottomSheetDialogFragment fragment;

    public AppBottomSheetDialogFragmentFunction(final AppBottomSheetDialogFragment fragment,
            final int category) {
        this.category = category;
        this.fragment = fragment;
    }

    // Dispatches to the fragment callback selected by category.
    @Override
    public final Object invoke(final Object p0) {
        // Categories 0 to 3 expect a View and 4 a Boolean; every other value, such as 5 or 7,
        // falls through to applyDialogData and needs an AppDialogDataModel, or the cast throws
        // ClassCastException.
        if(category == 0)
            return AppBottomSheetDialogFragment.handlePrimaryClick(fragment, (View)p0);
        if(category == 1)
            return AppBottomSheetDialogFragment.handleCallbackDismiss(fragment, (View)p0);
        if(category == 2)
            return AppBottomSheetDialogFragment.handleActionClick(fragment, (View)p0);
        if(category == 3)
            return AppBottomSheetDialogFragment.handleSecondaryClick(fragment, (View)p0);
        if(category == 4)
            return AppBottomSheetDialogFragment.onLoadingChanged(fragment, (Boolean)p0);
        return AppBottomSheetDialogFragment.applyDialogData(fragment, (AppDialogDataModel)p0);
    }
}
