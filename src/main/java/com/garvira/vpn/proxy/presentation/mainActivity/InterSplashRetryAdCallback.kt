/*
 * Ad show callback for the InterSplash retry that clears the retry-pending flag for every outcome.
 * Unlike FoSplashRetryAdCallback, it leaves splash eligibility unchanged.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import com.hm.admanagerx.callbacks.AdShowCallback
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences

class InterSplashRetryAdCallback(
    private val activity: MainActivity
) : AdShowCallback {

    override fun onAdShown() {
        AppPreferences.setInterSplashRetryPending(activity, false)
    }

    /**
     * Only a failed or dismissed ad goes on to request notification permission if needed.
     */
    override fun onAdShowFailed() {
        AppPreferences.setInterSplashRetryPending(activity, false)

        activity.requestNotificationPermissionIfNeeded()
    }

    override fun onAdDismissed() {
        AppPreferences.setInterSplashRetryPending(activity, false)

        activity.requestNotificationPermissionIfNeeded()
    }
}
