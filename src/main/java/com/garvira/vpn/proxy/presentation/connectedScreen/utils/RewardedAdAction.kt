/*
 * Wraps one of five manager actions, chosen by an integer id, as a no-argument callable so it can
 * be passed wherever a Function0 is expected. Each branch reads or writes the shared adState of
 * the given ConnectedRewardedAdManager, and the branches that touch views or show the ad check
 * isActivityValid first.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.utils

import com.garvira.vpn.proxy.appLevel.extensions.logDebug
import com.garvira.vpn.proxy.appLevel.extensions.setGone
import com.garvira.vpn.proxy.appLevel.extensions.setVisible
import de.blinkt.openvpn.core.App

class RewardedAdAction(val manager: ConnectedRewardedAdManager, val actionId: Int) :
    Function0<Unit> {
    override fun invoke() {
        // Ids 0 to 3 select fixed actions; any other value, negative ones included, falls through
        // to showing the ad.
        when (actionId) {
            0 -> {
                logDebug(
                    "REWARDED_AD_FLOW",
                    "ConnectedRewardedAdManager.resetAdUI() - Resetting UI state"
                )
                manager.adState = ConnectedRewardedAdManager.RewardedAdState.Idle
                // The global click lock is cleared even when the activity is no longer valid, so
                // this reset never depends on the view existing.
                App.disableClick = false
                if (manager.isActivityValid()) {
                    val frameLayout = manager.activity.binding.adLoadingLayout.root
                    frameLayout.setGone()
                }
            }

            1 -> {
                // The loaded ad is shown later by the fallback check
                if (manager.adState is ConnectedRewardedAdManager.RewardedAdState.Loading) {
                    manager.adState = ConnectedRewardedAdManager.RewardedAdState.LoadFailed()
                }
            }

            2 -> {
                // Unlike id 1, this sets LoadFailed whatever the current state is.
                manager.adState =
                    ConnectedRewardedAdManager.RewardedAdState.LoadFailed()
            }

            3 -> {
                if (manager.isActivityValid()) {
                    manager.activity.apply {
                        toSubscriptionScreen()
                        val frameLayout = manager.activity.binding.adLoadingLayout.root
                        frameLayout.setVisible()
                    }
                }
            }

            else -> {
                if (manager.isActivityValid()) {
                    manager.showRewardedAd(manager.isBooster)
                }
            }
        }
    }
}
