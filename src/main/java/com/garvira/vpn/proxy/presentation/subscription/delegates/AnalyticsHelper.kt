/*
 * Builds and logs a plan-selection analytics event. For example, plan "yearly" with the flag on
 * gives the key fo_premium_yearly_selected, which is also the logged value.
 */
package com.garvira.vpn.proxy.presentation.subscription.delegates

import android.app.Application
import com.garvira.vpn.proxy.appLevel.extensions.logFirebase

class AnalyticsHelper(
    val context: Application
) {

    fun trackPlanSelected(plan: String, isFoEnabled: Boolean) {
        val key = (if (isFoEnabled) "fo_" else "") +
                "premium_" +
                plan +
                "_selected"
        logFirebase(context, key, key)
    }
}
