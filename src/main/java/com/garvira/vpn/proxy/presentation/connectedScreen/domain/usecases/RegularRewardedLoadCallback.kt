package com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases

import com.garvira.vpn.proxy.ads.callbacks.RewardAdLoadCallback
import com.garvira.vpn.proxy.appLevel.extensions.logDebug

/**
 * Hands load results to the given lambdas. Only onAdLoadFailed writes the shared flag, and it sets
 * turn to false.
 */
class RegularRewardedLoadCallback(
    private val onLoaded: () -> Unit,
    private val useCase: AdManagementUseCase,
    private val onFailed: () -> Unit
) : RewardAdLoadCallback {
    override fun onAdLoadFailed() {
        // Flip the flag
        useCase.turn = false
        logDebug(
            "REWARDED_AD_FLOW_CONNECTED_STATUS",
            "UseCase.loadRewardedAd.onRewardedFailed() → flip turn to ${useCase.turn} and bubble failure"
        )
        onFailed()
    }

    override fun onAdLoaded() {
        logDebug(
            "REWARDED_AD_FLOW_CONNECTED_STATUS",
            "UseCase.loadRewardedAd.onRewardedLoaded() → regular rewarded loaded"
        )
        onLoaded()
    }
}
