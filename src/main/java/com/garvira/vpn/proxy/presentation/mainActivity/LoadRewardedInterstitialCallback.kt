/*
 * Load callback for a rewarded interstitial whose success and failure hooks both do nothing.
 */
package com.garvira.vpn.proxy.presentation.mainActivity

import com.garvira.vpn.proxy.ads.callbacks.RewardAdLoadCallback

class LoadRewardedInterstitialCallback : RewardAdLoadCallback {
    override fun onAdLoaded() {
    }

    override fun onAdLoadFailed() {
    }
}
