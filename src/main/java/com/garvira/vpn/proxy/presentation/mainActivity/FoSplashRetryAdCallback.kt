/*
 * Ad show callback for the FoSplash retry. For every outcome it clears the retry-pending flag and
 * turns off FoSplash eligibility in AppPreferences.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import com.hm.admanagerx.callbacks.AdShowCallback
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences

class FoSplashRetryAdCallback(
    private val activity: MainActivity
) : AdShowCallback {

    override fun onAdShown() {
        AppPreferences.setFoSplashRetryPending(activity, false)
        AppPreferences.disableFoSplashEligible(activity)
    }

    /**
     * A failed or dismissed ad also asks the activity for notification permission if needed. A
     * successful show does not.
     */
    override fun onAdShowFailed() {
        AppPreferences.setFoSplashRetryPending(activity, false)
        AppPreferences.disableFoSplashEligible(activity)

        activity.requestNotificationPermissionIfNeeded()
    }

    override fun onAdDismissed() {
        AppPreferences.setFoSplashRetryPending(activity, false)
        AppPreferences.disableFoSplashEligible(activity)

        activity.requestNotificationPermissionIfNeeded()
    }
}
