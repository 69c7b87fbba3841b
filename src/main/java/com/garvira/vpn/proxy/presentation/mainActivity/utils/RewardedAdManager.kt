/*
 * Models rewarded-ad states; only LoadFailed carries data, a retry flag defaulting to false.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.utils

class RewardedAdManager {

    sealed class RewardedAdState {
        class Idle : RewardedAdState()
        class Loading : RewardedAdState()
        class Showing : RewardedAdState()
        data class LoadFailed(val canRetry: Boolean = false) : RewardedAdState()
    }
}
