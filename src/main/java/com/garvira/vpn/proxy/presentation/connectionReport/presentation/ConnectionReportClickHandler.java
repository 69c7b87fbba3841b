/*
 * Lets one class serve as four different ConnectionReportActivity callbacks through Kotlin's
 * Function1, with index picking the static handler. invoke casts its argument to that handler's
 * parameter type and returns the handler's result.
 */
package com.garvira.vpn.proxy.presentation.connectionReport.presentation;

import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ConnectionReportClickHandler implements Function1 {
    public final int index;
    public final ConnectionReportActivity activity;

    public ConnectionReportClickHandler(ConnectionReportActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Indexes 0 to 2 are fixed, and any other value, including negatives, goes to
        // onTertiaryViewClick. A wrong argument type, such as a View with index 2, throws
        // ClassCastException.
        switch (this.index) {
            case 0:
                return ConnectionReportActivity.onPrimaryViewClick(this.activity, (View) obj);
            case 1:
                return ConnectionReportActivity.onSecondaryViewClick(this.activity, (View) obj);
            case 2:
                return ConnectionReportActivity.onReportListChanged(this.activity, (ArrayList) obj);
            default:
                return ConnectionReportActivity.onTertiaryViewClick(this.activity, (View) obj);
        }
    }
}
