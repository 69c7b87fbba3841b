package com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases

import com.garvira.vpn.proxy.ads.callbacks.RewardAdLoadCallback
import com.garvira.vpn.proxy.appLevel.extensions.logDebug

/**
 * Writes the opposite value to RegularRewardedLoadCallback: onAdLoadFailed sets turn to true.
 * Whichever callback reports a failed load last decides turn.
 */
class InterstitialRewardedLoadCallback(
    private val onLoaded: () -> Unit,
    private val useCase: AdManagementUseCase,
    private val onFailed: () -> Unit
) : RewardAdLoadCallback {
    override fun onAdLoadFailed() {
        // Flip the flag
        useCase.turn = true
        logDebug(
            "REWARDED_AD_FLOW_CONNECTED_STATUS",
            "UseCase.loadRewardedAd.onRewardedFailed() → flip turn to ${useCase.turn} and bubble failure"
        )
        onFailed()
    }

    override fun onAdLoaded() {
        logDebug(
            "REWARDED_AD_FLOW_CONNECTED_STATUS",
            "UseCase.loadRewardedAd.onRewardedLoaded() → rewarded interstitial loaded"
        )
        onLoaded()
    }
}
