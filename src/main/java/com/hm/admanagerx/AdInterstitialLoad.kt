/*
 * Reports whether rewarded interstitial or rewarded ads are loaded by casting AdsManagerX to
 * ParentAdsManagerX and querying isAdLoaded.
 */
package com.hm.admanagerx

object AdInterstitialLoad {
    fun isRewardedInterstitialAdAvailable(): Boolean {
        return (AdsManagerX as ParentAdsManagerX).isAdLoaded(AdConfigManager.REWARDED_INTERSTITIAL_AD_)
    }

    fun isRewardedAdAvailable(): Boolean {
        return (AdsManagerX as ParentAdsManagerX).isAdLoaded(AdConfigManager.REWARDED_AD_)
    }

    /**
     * Same query as isRewardedAdAvailable.
     */
    fun isRewardedAdLoaded(): Boolean {
        return (AdsManagerX as ParentAdsManagerX).isAdLoaded(AdConfigManager.REWARDED_AD_)
    }

}
