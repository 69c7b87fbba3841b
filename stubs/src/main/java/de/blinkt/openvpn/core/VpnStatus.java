/*
 * Stand-in for the VPN engine's status hub (ics-openvpn is not served; see README, "Stand-ins"):
 * it keeps the tunnel's last state (field m) and the state listeners, and tells every
 * listener of each change; m(String) writes a line of the engine's log to Logcat.
 */
package de.blinkt.openvpn.core;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);

        void setConnectedVPN(String uuid);
    }

    /** The last state reported ("NO_PROCESS" until a tunnel starts); the app resets it between connections. */
    public static String m = "NO_PROCESS";
    private static final CopyOnWriteArrayList<StateListener> stateListeners = new CopyOnWriteArrayList<>();

    public static void m(String message) {
        Log.i("OpenVPN", message);
    }

    /** A listener added twice is told once. */
    public static void addStateListener(StateListener listener) {
        stateListeners.addIfAbsent(listener);
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static void updateStateString(String state, String message, int localizedResId, ConnectionStatus level) {
        m = state;
        m(state + " " + message);
        for (StateListener listener : stateListeners) {
            listener.updateState(state, message, localizedResId, level);
        }
    }

    public static void setConnectedVPN(String uuid) {
        for (StateListener listener : stateListeners) {
            listener.setConnectedVPN(uuid);
        }
    }
}
