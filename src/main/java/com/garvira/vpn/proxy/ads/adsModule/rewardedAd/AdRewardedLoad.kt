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
        // The ad type is written into the config before loadAd receives it, on every call.
        AdConfigManager.REWARDED_AD_.adConfig.setAdType("rewarded")
        // Failures reach the callback with an empty message and the configured event is ignored.
        // With a null callback the load still runs but reports nothing.
        AdsManagerX.loadAd(
            lifeCycleOwner,
            AdConfigManager.REWARDED_AD_,
            onRewardAdLoaded = { onAdLoaded ->
                ShowAdcallback?.onAdLoaded()
            },
            onRewardAdFailedToLoad = {
                ShowAdcallback?.onAdFailedToLoad("")
            },
            onRewardAdConfigured = {
            })
    }

    /**
     * Same flow as loadRewardedAd, with the rewarded interstitial config and type.
     */
    fun loadRewardedInterstitialAd(
        ShowAdcallback: RewardAdLoadCallback?,
        lifeCycleOwner: LifecycleOwner
    ) {
        AdConfigManager.REWARDED_INTERSTITIAL_AD_.adConfig.setAdType("rewarded_interstitial")
        AdsManagerX.loadAd(
            lifeCycleOwner,
            AdConfigManager.REWARDED_INTERSTITIAL_AD_,
            onRewardAdLoaded = { onAdLoaded ->
                ShowAdcallback?.onAdLoaded()
            },
            onRewardAdFailedToLoad = {
                ShowAdcallback?.onAdFailedToLoad("")
            },
            onRewardAdConfigured = {
            })

    }
}
