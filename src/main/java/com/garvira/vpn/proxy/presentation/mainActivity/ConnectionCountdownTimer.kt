/*
 * Counts down in one-second ticks and lowers the shared App.CountDown by one on each tick. When
 * App.connection_status reads 2, it cancels the activity's connectionTimer and saves the count as
 * "connection_time". If the countdown finishes while the status is 1, the activity's timeout
 * handler runs.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import android.os.CountDownTimer
import de.blinkt.openvpn.core.App

class ConnectionCountdownTimer(
    millisInFuture: Long,
    private val activity: MainActivity,
    isPremiumLocal: Boolean
) : CountDownTimer((millisInFuture), 1000) {
    override fun onTick(millisUntilFinished: Long) {
        App.CountDown = App.CountDown - 1
        if (App.connection_status == 2) {
            activity.connectionTimer?.cancel()
            val settings = activity.getSharedPreferences("settings_data", 0)
            val editor = settings.edit()
            editor.putString("connection_time", App.CountDown.toString())
            editor.apply()
        }
    }

    override fun onFinish() {
        if (App.connection_status == 1) {
            activity.handleConnectionTimeout()
        }
    }
}
