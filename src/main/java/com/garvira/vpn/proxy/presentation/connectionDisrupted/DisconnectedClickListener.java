/*
 * Handles taps on the disconnected screen's close icon and reconnect button, with the path chosen
 * by an action code fixed at construction. Both paths stop the activity's countdown, log an event,
 * set shared VPN and auto-connect state, and open MainActivity with a reconnect extra before
 * finishing the activity.
 */
package com.garvira.vpn.proxy.presentation.connectionDisrupted;

import android.content.Intent;
import android.view.View;

import com.hm.admanagerx.eventsUtil.UtilEventsKt;
import com.garvira.vpn.proxy.appLevel.constant.Constants;
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences;
import com.garvira.vpn.proxy.presentation.mainActivity.MainActivity;

import de.blinkt.openvpn.core.VpnStatus;

public final  class DisconnectedClickListener implements  View.OnClickListener{

    public final DisconnectedActivity activity;
    public final int action;

    /**
     * The parameter is stored as the action code; 0 selects the cancel path and any other value
     * selects the reconnect path.
     */
    public DisconnectedClickListener(DisconnectedActivity activity, int cancelAction) {
        this.action =cancelAction;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            // Cancel path: the reconnect extra is false and VpnStatus.m gets a different string
            // than the reconnect path and resetVpnStates assign.
            case DisconnectedActivity.CANCEL_ACTION: {
                UtilEventsKt.logEvents(activity, "connection_interrupt_cancel_clicked");
                activity.countdownThread.interrupt();
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("reconnect", false);
                VpnStatus.m = "NO_PROCESS";
                Constants.isAutoConnect = true;
                AppPreferences.setBoostUpShown(activity, false);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            // Reconnect path matches the activity's auto reconnect at zero, with the reconnect
            // extra set to true.
            default: {
                UtilEventsKt.logEvents(activity, "connection_interrupt_reconnect_clicked");
                activity.countdownThread.interrupt();
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("reconnect", true);
                VpnStatus.m = "NOT_CONNECTED";
                Constants.isAutoConnect = true;
                AppPreferences.setBoostUpShown(activity, false);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
        }
    }
}
