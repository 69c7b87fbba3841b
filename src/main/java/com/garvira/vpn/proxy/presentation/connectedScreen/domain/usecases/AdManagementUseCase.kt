package com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases

import androidx.lifecycle.LifecycleOwner
import com.garvira.vpn.proxy.ads.adsModule.rewardedAd.AdRewardedLoad
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.repository.ConnectedRepository
import com.garvira.vpn.proxy.presentation.connectedScreen.presentation.RewardedAdBubbleCallback
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject

/**
 * Scoped to the ViewModel, so every load callback built with this instance reads and writes the
 * same turn value.
 */
@ViewModelScoped
class AdManagementUseCase @Inject constructor(
    private val connectedRepository: ConnectedRepository
) {
    /** Toggles between the two ad formats on each retry. */
    var turn: Boolean = true

    /**
     * Loads the regular rewarded ad while [turn] is true, else the rewarded interstitial; a failed
     * load flips [turn], so the next try takes the other format.
     */
    fun loadRewardedAd(owner: LifecycleOwner, onLoaded: () -> Unit, onFailed: () -> Unit) {
        val loaded = RewardedAdBubbleCallback(0, onLoaded)
        val failed = RewardedAdBubbleCallback(1, onFailed)
        if (turn) {
            AdRewardedLoad.loadRewardedAd(RegularRewardedLoadCallback(loaded, this, failed), owner)
        } else {
            AdRewardedLoad.loadRewardedInterstitialAd(InterstitialRewardedLoadCallback(loaded, this, failed), owner)
        }
    }
}
