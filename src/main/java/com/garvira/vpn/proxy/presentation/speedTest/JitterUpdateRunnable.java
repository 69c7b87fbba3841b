/*
 * Runnable that publishes a captured jitter value to shared App state as text, so 12 becomes "12 "
 * with a trailing space.
 */
package com.garvira.vpn.proxy.presentation.speedTest;

import de.blinkt.openvpn.core.App;

public final class JitterUpdateRunnable implements Runnable {
    public final int jitter;

    public JitterUpdateRunnable(int i) {
        this.jitter = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        App.setJittertxt(this.jitter + " ");
    }
}
