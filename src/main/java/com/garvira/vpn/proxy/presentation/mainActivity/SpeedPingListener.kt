/*
 * Ping listener that ignores errors and averages. It wraps each RTT sample in a SpeedTextUpdater
 * and posts it to the main looper.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import android.os.Handler
import android.os.Looper
import pk.dradenor.speedtest.Ping

class SpeedPingListener(private val activity: MainActivity) : Ping.PingListener {

    override fun onError(message: String) {

    }

    override fun onRtt(rtt: Double) {
        Handler(Looper.getMainLooper()).post(SpeedTextUpdater(rtt, activity))

    }

    override fun onAverage(average: Int) {

    }
}
