/*
 * Starts loading either a rewarded or a rewarded interstitial ad through AdsManagerX, first
 * tagging the matching shared AdConfigManager entry with its type, then relaying load success or
 * failure to an optional RewardAdLoadCallback.
 */
package com.garvira.vpn.proxy.ads.adsModule.rewardedAd

import androidx.lifecycle.LifecycleOwner
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import com.garvira.vpn.proxy.ads.callbacks.RewardAdLoadCallback

object AdRewardedLoad {
    fun loadRewardedAd(
        ShowAdcallback: RewardAdLoadCallback?,
        lifeCycleOwner: LifecycleOwner
    ) {
        // The type is written onto a shared config object, so it stays set for any later user of
        // REWARDED_AD_ too.
        AdConfigManager.REWARDED_AD_.adConfig.adType = "rewarded"
        // Failures reach the callback and a denied request is ignored. With a null callback the
        // load still runs but reports nothing.
        AdsManagerX.loadAd(
            lifeCycleOwner,
            AdConfigManager.REWARDED_AD_,
            onRewardAdLoaded = {
                ShowAdcallback?.onAdLoaded()
            },
            onRewardAdFailedToLoad = {
                ShowAdcallback?.onAdLoadFailed()
            },
            onRewardAdConfigured = {
            })
    }

    /**
     * Same flow as loadRewardedAd, but on the rewarded interstitial config and type; the
     * configured event is likewise dropped.
     */
    fun loadRewardedInterstitialAd(
        ShowAdcallback: RewardAdLoadCallback?,
        lifeCycleOwner: LifecycleOwner
    ) {
        AdConfigManager.REWARDED_INTERSTITIAL_AD_.adConfig.adType = "rewarded_interstitial"
        AdsManagerX.loadAd(
            lifeCycleOwner,
            AdConfigManager.REWARDED_INTERSTITIAL_AD_,
            onRewardAdLoaded = {
                ShowAdcallback?.onAdLoaded()
            },
            onRewardAdFailedToLoad = {
                ShowAdcallback?.onAdLoadFailed()
            },
            onRewardAdConfigured = {
            })

    }
}
