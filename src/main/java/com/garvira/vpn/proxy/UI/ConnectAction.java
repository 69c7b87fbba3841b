/*
 * Runs one press of the connect control: when no VPN is active, it checks that a server is chosen
 * and the network is up, builds an OpenVPN config and starts it. When a VPN is active, it shows
 * the disconnect dialog instead. The config starts with lines built from the chosen server IP and
 * the stored protocol, DNS, ad-blocker and IPv6 preferences, followed by the base config. The
 * result is passed to HomeActivity.startVpn, and a ConnectTimer is started that holds this action
 * to reach the activity.
 */
package com.garvira.vpn.proxy.UI;

import android.content.Context;
import android.util.Log;

import com.garvira.vpn.proxy.R;

import de.blinkt.openvpn.core.App;

import helpers.AppUtils;

public final class ConnectAction implements Runnable {
    @Override
    public final void run() {
        // App.vpnActive picks the branch. This method sets it true only after startVpn returns and
        // the timer has started. stopConnection, ConnectTimer and updateState set it back to
        // false.
        if (!App.vpnActive) {
            if (!activity.hasServer) {
                AppUtils.showToast(activity.getApplicationContext(), "Please select a server first!");
                return;
            }
            if (!AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
                AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.check_internet_connected));
                return;
            }
            try {
                Log.d("StCall", "Name and ServerIP " + activity.serverName + activity.serverIp);
                if (activity.serverName == "NA" || activity.serverIp == "NA") {
                    AppUtils.showToast(activity.getApplicationContext(), "Please select a server first!");
                    return;
                }
                Context context = activity.getApplicationContext();
                String str = AppUtils.getBaseConfig(context);
                // With default preferences the generated part is the remote line, then "proto
                // tcp", a blank line, "route-ipv6 2000::/3" and a closing newline. The base config
                // follows after that.
                String s = "remote " + activity.serverIp + " 443\n";
                // When the stored value is false, the proto value spans two lines, and an
                // explicit-exit-notify line follows udp.
                String s2 = activity.getApplicationContext().getSharedPreferences(AppUtils.PREFS_NAME, 0).getBoolean("protocol", true) ? "tcp" : "udp\nexplicit-exit-notify";
                s = s + "proto " + s2 + "\n";
                String dns = activity.getApplicationContext().getSharedPreferences(AppUtils.PREFS_NAME, 0).getString("dns", "");
                // The ad-blocker DNS is used only while no custom DNS is stored, so the
                // pull-filter and redirect-gateway lines are never added twice.
                if (activity.getApplicationContext().getSharedPreferences(AppUtils.PREFS_NAME, 0).getBoolean("ad_blocker", false) && dns.equals("")) {
                    s += "\npull-filter ignore \"dhcp-option DNS\"\nredirect-gateway\ndhcp-option DNS 94.140.14.14";
                }
                if (!dns.equals("")) {
                    // A custom DNS is stored as "first-second", and the second entry is written
                    // first. A value without "-" throws here; the outer catch then skips the
                    // connection and tells the user.
                    String[] d = dns.split("-");
                    s += "\npull-filter ignore \"dhcp-option DNS\"\nredirect-gateway\ndhcp-option DNS " + d[1] + "\ndhcp-option DNS " + d[0];
                }
                if (activity.getApplicationContext().getSharedPreferences(AppUtils.PREFS_NAME, 0).getBoolean("ipv6_leak", true)) {
                    s += "\nroute-ipv6 2000::/3";
                }
                // Ends the generated part with a newline so the first line of the base config is
                // not joined to the last generated line.
                s += "\n";
                s += str;
                Log.d("OVPNC", s);
                activity.currentConfig = s;
                HomeActivity.startVpn(activity, s);
                Log.d("OVPNC", "StartVPN done success");
                // Gives ConnectTimer 30 one-second ticks; the timer stops the attempt once this
                // count reaches 1.
                App.connectionTime = 30;
                try {
                    activity.connectionTimer = new ConnectTimer(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.connectionTimer.start();

                // Stops a tap during connecting from opening the disconnect dialog until
                // ConnectTimer or updateState sets the flag again.
                activity.showDisconnectDialog = false;
                App.vpnActive = true;

            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(activity.getApplicationContext(), "Unable to connect. Please check your settings and try again.");
            }

        } else {
            // While this flag is false, a tap on an active VPN does nothing.
            if (activity.showDisconnectDialog) {
                try {
                    if (!activity.isFinishing())
                        activity.disconnectDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    HomeActivity activity;

    public ConnectAction(HomeActivity homeActivity) {
        super();
        activity = homeActivity;
    }
}
