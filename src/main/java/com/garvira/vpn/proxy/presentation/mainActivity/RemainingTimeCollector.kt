/*
 * Collects remaining-time strings and acts only while App.connection_status is 2. It logs each
 * string, stores it in Constants.currentSubscriptionId and shows it in the disconnect layout's
 * timer. Premium users see the same string in the connect layout's timer. Other users see their
 * stored connection time formatted by formatDuration.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import android.util.Log
import com.garvira.vpn.proxy.appLevel.constant.Constants
import com.garvira.vpn.proxy.appLevel.extensions.formatDuration
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences
import de.blinkt.openvpn.core.App
import kotlinx.coroutines.flow.FlowCollector

class RemainingTimeCollector(
    private val activity: MainActivity
) : FlowCollector<String> {

    override suspend fun emit(remainingTime: String) {
        if (App.connection_status == 2) {
            Log.d("observeViewModelLogcat", "Remaining time: $remainingTime")
            Constants.currentSubscriptionId = remainingTime

            if (AppPreferences.isPremium(activity)) {
                // Safe calls mean nothing is written while binding or a layout is null, and that
                // emission is lost.
                activity.binding?.layoutDisconnect?.tvTimer?.text = remainingTime
                activity.binding?.layoutConnect?.tvTimer?.text = remainingTime
            } else {
                activity.binding?.layoutDisconnect?.tvTimer?.text = remainingTime
                activity.binding?.layoutConnect?.tvTimer?.text = formatDuration(
                    AppPreferences.getUserConnectionTime2(activity)
                )
            }
        }
    }
}
