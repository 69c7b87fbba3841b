/*
 * Stand-in for the VPN engine's status listener (ics-openvpn is not served; see README,
 * "Stand-ins"): once initialised it listens to VpnStatus and writes each state change to Logcat.
 */
package de.blinkt.openvpn.core;

import android.content.Context;
import android.util.Log;

public class StatusListener implements VpnStatus.StateListener {
    public void init(Context context) {
        VpnStatus.addStateListener(this);
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level) {
        Log.i("OpenVPN", state + " (" + level + ") " + logmessage);
    }

    @Override
    public void setConnectedVPN(String uuid) {
        Log.i("OpenVPN", "connected profile " + uuid);
    }
}
