/*
 * Watches one connection attempt, ticking once per second for up to 32 seconds on the shared
 * App.connectionTime. Each tick decrements the count. In connection state 2 the timer cancels
 * itself and saves the remaining count to the "settings_data" preferences. At 20 or below it
 * allows the disconnect dialog. At 1 or below it cancels itself and stops the connection through
 * the activity.
 */
package com.garvira.vpn.proxy.UI;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import de.blinkt.openvpn.core.App;

public final class ConnectTimer extends CountDownTimer {
    @Override
    public final void onTick(long l) {
        // Starting from 30, the 29th tick brings the count to 1 and triggers the stop. The rest of
        // the tick still runs after a cancel in the state-2 block.
        App.connectionTime--;
        if (App.connectionState == 2) {
            action.activity.connectionTimer.cancel();
            SharedPreferences preferences = action.activity.getSharedPreferences("settings_data", Context.MODE_PRIVATE);
            android.content.SharedPreferences.Editor edit = preferences.edit();
            edit.putString("connection_time", String.valueOf(App.connectionTime));
            edit.apply();
        }

        if (App.connectionTime <= 20) {
            action.activity.showDisconnectDialog = true;
        }
        if (App.connectionTime <= 1) {
            action.activity.connectionTimer.cancel();
            try {
                action.activity.stopConnection();
                App.vpnActive = false;
            } catch (Exception e) {
                Bundle bundle = new Bundle();
                bundle.putString("device_id", App.deviceId);
                bundle.putString("exception", "MA3" + e.toString());
                Log.e("ConnectTimer", "MA3", e);
            }
        }
    }

    ConnectAction action;

    @Override
    public final void onFinish() {
    }

    public ConnectTimer(ConnectAction connectAction) {
        // A 32000 ms span with 1000 ms ticks leaves room for the 29 ticks the stop needs; onFinish
        // does nothing.
        super(32000, 1000);
        action = connectAction;
    }
}
