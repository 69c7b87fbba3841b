package com.hm.admanagerx

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.hm.admanagerx.callbacks.AdShowCallback

object AdInterstitialShow {
    fun showInterstitialAd(
        activity: Activity,
        callback: AdShowCallback,
        isFirstOrOnboarding: Boolean
    ) {
        // A non-AppCompat activity returns here without calling any callback.
        val appCompat = activity as? AppCompatActivity ?: return
        // First or onboarding shows use INTER_SPLASH_AD, and others use FO_INTER_SPLASH_AD. In
        // both cases the callback never hears of display or not-loaded events.
        if (isFirstOrOnboarding) {
            AdsManagerX.showInterstitial(
                activity = appCompat,
                adId = AdConfigManager.INTER_SPLASH_AD,
                onEarnReward = callback::onAdReward,
                onShowFail = callback::onAdFail,
                onAdDisplay = {},
                onAdNotLoaded = {},
                onAdDismissed = callback::onDismiss
            )
        } else{
            AdsManagerX.showInterstitial(
                activity = appCompat,
                adId = AdConfigManager.FO_INTER_SPLASH_AD,
                onEarnReward = callback::onAdReward,
                onShowFail = callback::onAdFail,
                onAdDisplay = {},
                onAdNotLoaded = {},
                onAdDismissed = callback::onDismiss
            )
        }
    }
}
