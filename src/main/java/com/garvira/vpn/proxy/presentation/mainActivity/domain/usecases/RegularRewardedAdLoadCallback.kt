/*
 * Reports the regular rewarded ad's load outcome to the debug log under REWARDED_AD_FLOW, with no
 * retry or further callback.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import com.garvira.vpn.proxy.ads.callbacks.RewardAdLoadCallback
import com.garvira.vpn.proxy.appLevel.extensions.logDebug

class RegularRewardedAdLoadCallback : RewardAdLoadCallback {
    /**
     * Failure is only logged, so the caller learns nothing from this callback.
     */
    override fun onAdLoadFailed() {
        logDebug("REWARDED_AD_FLOW", "❌ AdRewardedLoad.onRewardedFailed() - regular rewarded ad failed")
    }

    override fun onAdLoaded() {
        logDebug("REWARDED_AD_FLOW", "✅ AdRewardedLoad.onRewardedLoaded() - regular rewarded ad loaded")
    }
}
