/*
 * Lets one listener class serve two of ConnectedActivity's dialogs. The index given at
 * construction decides which static handler receives the dismissed DialogInterface.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen;

import android.content.DialogInterface;

/* Routes a dialog dismissal to one of ConnectedActivity's handlers, chosen by index. */
public final class ConnectedDismissListener implements DialogInterface.OnDismissListener {
    public final ConnectedActivity activity;
    public final int index;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.index) {
            case 0:
                ConnectedActivity.onFirstDialogDismissed(this.activity, dialogInterface);
                return;
            // Every index other than 0, such as 1 or 7, goes to onSecondDialogDismissed.
            default:
                ConnectedActivity.onSecondDialogDismissed(this.activity, dialogInterface);
                return;
        }
    }

    public ConnectedDismissListener(ConnectedActivity connectedActivity, int i) {
        this.index = i;
        this.activity = connectedActivity;
    }
}
