/*
 * Adapts AppSheetDialogFragment callbacks to a Kotlin one-argument function, so one class can
 * serve as click listener or observer. The category fixed at construction picks which static
 * fragment method invoke calls, passing the stored fragment and the argument cast to the type that
 * method takes.
 */
package com.garvira.vpn.proxy.presentation.dialog.appBottomSheets;

import android.view.View;

import com.garvira.vpn.proxy.presentation.dialog.appDialog.models.AppDialogDataModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class AppSheetDialogFragmentFunction
        implements Function1 {
    public final int category;
    public final AppSheetDialogFragment fragment;

    public AppSheetDialogFragmentFunction(final AppSheetDialogFragment fragment, final int category) {
        this.category = category;
        this.fragment = fragment;
    }

    // Dispatches to the fragment callback selected by category.
    @Override
    public final Object invoke(final Object p0) {
        // Categories 0 to 3 expect a View, 4 and 6 a Boolean, 5 an ArrayList, and any other value
        // an AppDialogDataModel; for example category 9 given a View throws ClassCastException at
        // the final cast.
        if(category == 0)
            return AppSheetDialogFragment.onCancelDialogClick(fragment, (View)p0);
        if(category == 1)
            return AppSheetDialogFragment.onPremiumClick(fragment, (View)p0);
        if(category == 2)
            return AppSheetDialogFragment.onDismissClick(fragment, (View)p0);
        if(category == 3)
            return AppSheetDialogFragment.onSkipClick(fragment, (View)p0);
        if(category == 4)
            return AppSheetDialogFragment.onPremiumStateChanged(fragment, (Boolean)p0);
        if(category == 5)
            return AppSheetDialogFragment.onSubscriptionItemsChanged(fragment, (ArrayList)p0);
        if(category == 6)
            return AppSheetDialogFragment.onDialogVisibilityChanged(fragment, (Boolean)p0);
        return AppSheetDialogFragment.onDialogModelChanged(fragment, (AppDialogDataModel)p0);
    }
}
