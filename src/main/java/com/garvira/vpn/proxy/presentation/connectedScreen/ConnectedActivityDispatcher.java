/*
 * Adapts one ConnectedActivity into a one-argument function whose behaviour is fixed when it is
 * built. invoke casts its argument to the type the chosen handler takes and returns that handler's
 * result unchanged.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen;

import android.view.View;

import kotlin.jvm.functions.Function1;

/* Routes a callback to one of ConnectedActivity's handlers, chosen by index. */
public final class ConnectedActivityDispatcher implements Function1 {
    public final ConnectedActivity activity;
    public final int index;

    @Override
    public final Object invoke(Object obj) {
        // Indexes 0 to 3 expect a View, 4 to 6 and the default expect a Boolean, and 7 expects an
        // Integer; an argument of another type throws ClassCastException at the cast before any
        // handler runs.
        switch (this.index) {
            case 0:
                return ConnectedActivity.onFirstViewClicked(this.activity, (View) obj);
            case 1:
                return ConnectedActivity.onSecondViewClicked(this.activity, (View) obj);
            case 2:
                return ConnectedActivity.onThirdViewClicked(this.activity, (View) obj);
            case 3:
                return ConnectedActivity.onFourthViewClicked(this.activity, (View) obj);
            case 4:
                return ConnectedActivity.onFirstFlagChanged(this.activity, (Boolean) obj);
            case 5:
                return ConnectedActivity.onSecondFlagChanged(this.activity, (Boolean) obj);
            case 6:
                return ConnectedActivity.onThirdFlagChanged(this.activity, (Boolean) obj);
            case 7:
                return ConnectedActivity.onCountChanged(this.activity, (Integer) obj);
            // Every index outside 0 to 7 lands here, so both 8 and -1 reach onFourthFlagChanged.
            default:
                return ConnectedActivity.onFourthFlagChanged(this.activity, (Boolean) obj);
        }
    }

    public ConnectedActivityDispatcher(ConnectedActivity connectedActivity, int i) {
        this.index = i;
        this.activity = connectedActivity;
    }
}
