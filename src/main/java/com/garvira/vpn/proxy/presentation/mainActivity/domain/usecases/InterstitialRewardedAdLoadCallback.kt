/*
 * Reports the rewarded interstitial ad's load outcome to the debug log under REWARDED_AD_FLOW, and
 * neither branch retries or notifies anything else.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.domain.usecases

import com.garvira.vpn.proxy.ads.callbacks.RewardAdLoadCallback
import com.garvira.vpn.proxy.appLevel.extensions.logDebug

class InterstitialRewardedAdLoadCallback : RewardAdLoadCallback {
    override fun onAdLoadFailed() {
        logDebug("REWARDED_AD_FLOW", "❌ AdRewardedLoad.onRewardedFailed() - rewarded interstitial ad failed")
    }

    /**
     * Shares its tag with RegularRewardedAdLoadCallback, so only the message text tells the two
     * apart.
     */
    override fun onAdLoaded() {
        logDebug("REWARDED_AD_FLOW", "✅ AdRewardedLoad.onRewardedLoaded() - rewarded interstitial ad loaded")
    }
}
