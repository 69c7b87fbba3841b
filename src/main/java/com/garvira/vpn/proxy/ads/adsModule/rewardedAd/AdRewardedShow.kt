/*
 * Shows a loaded rewarded or rewarded interstitial ad full screen in the given activity through
 * AdsManagerX, after setting the ad type on the matching shared config entry, and forwards its
 * events to an optional RewardAdShowCallback.
 */
package com.garvira.vpn.proxy.ads.adsModule.rewardedAd

import androidx.appcompat.app.AppCompatActivity
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import com.hm.admanagerx.logError
import com.garvira.vpn.proxy.ads.callbacks.RewardAdShowCallback

object AdRewardedShow {
    fun showRewardedAd(activity: AppCompatActivity, callback: RewardAdShowCallback?) {
        logError("show yandex", "RewardedAdLoaderX")
        // Written just before the show call, as in the loader, so the config carries this type at
        // show time.
        AdConfigManager.REWARDED_AD_.adConfig.adType = "rewarded"
        logError("show yandex 1", "RewardedAdLoaderX")
        // The shown, reward and dismissed events are forwarded. A null callback still shows the ad
        // but reports nothing.
        AdsManagerX.showFullScreenAd(
            activity,
            AdConfigManager.REWARDED_AD_,
            onAdShowedFullScreenContent = {
                callback?.onAdShown()
            },
            onUserEarnedReward = {
                callback?.onUserEarnedReward()
            },

            onAdDismissedFullScreenContent = {
                callback?.onAdDismissed()
            },
        )
    }

    /**
     * Mirrors showRewardedAd on the rewarded interstitial config; reward and dismissal come
     * through separate callbacks, so a caller has to track each one.
     */
    fun showRewardedInterstitialAd(activity: AppCompatActivity, callback: RewardAdShowCallback?) {
        AdConfigManager.REWARDED_INTERSTITIAL_AD_.adConfig.adType = "rewarded_interstitial"
        AdsManagerX.showFullScreenAd(
            activity,
            AdConfigManager.REWARDED_INTERSTITIAL_AD_,
            onAdShowedFullScreenContent = {
                callback?.onAdShown()
            },
            onUserEarnedReward = {
                callback?.onUserEarnedReward()
            },

            onAdDismissedFullScreenContent = {
                callback?.onAdDismissed()
            },
        )
    }
}
