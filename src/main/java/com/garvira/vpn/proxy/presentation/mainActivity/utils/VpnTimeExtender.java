/*
 * Passes a millisecond amount to the instance held in OpenVPNService.S by calling its A0 method,
 * and does nothing when that instance or its p field is null. Both mode branches run the same
 * steps and differ only in the error text logged when an exception is thrown.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.utils;

import android.util.Log;

import de.blinkt.openvpn.core.OpenVPNService;

public final class VpnTimeExtender implements Runnable {
    /**
     * 0 selects the branch whose error text mentions random time; any other value takes the
     * general branch.
     */
    public final int mode;
    public final long extensionMillis;

    public VpnTimeExtender(long extensionMillis, int mode) {
        this.mode = mode;
        this.extensionMillis = extensionMillis;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    // Extends the running VPN session by a random amount of time
                    long millis = this.extensionMillis;
                    // Any exception, including one from A0, is logged with its stack trace under
                    // VpnTimeExtender and is not rethrown.
                    try {
                        OpenVPNService service = OpenVPNService.S;
                        // Both the static instance and its p field must be non-null; otherwise the
                        // amount is silently dropped.
                        if (service != null && service.p != null) {
                            service.A0(millis);
                        }
                    } catch (Exception e) {
                        Log.e("VpnTimeExtender", "Error extending OpenVPN service for random time: " + e.getMessage(), e);
                    }
                    return;
                }
            default:
                {
                    long millis = this.extensionMillis;
                    try {
                        OpenVPNService service = OpenVPNService.S;
                        if (service != null && service.p != null) {
                            service.A0(millis);
                        }
                    } catch (Exception e) {
                        Log.e("VpnTimeExtender", "Error extending OpenVPN service: " + e.getMessage(), e);
                    }
                    return;
                }
        }
    }
}
