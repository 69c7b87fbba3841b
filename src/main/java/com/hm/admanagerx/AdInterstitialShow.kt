/*
 * Shows a splash interstitial through AdsManagerX, picking the ad config by the onboarding flag
 * and forwarding shown, failed and dismissed events to the AdShowCallback through method
 * references.
 */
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
        // An activity that isn't an AppCompatActivity returns here, so no ad shows and the
        // callback never fires.
        val appCompat = activity as? AppCompatActivity ?: return
        // First or onboarding shows use INTER_SPLASH_AD, and others use FO_INTER_SPLASH_AD.
        if (isFirstOrOnboarding) {
            // The two branches differ only in adConfigManager.
            AdsManagerX.showInterstitial(
                activity = appCompat,
                adConfigManager = AdConfigManager.INTER_SPLASH_AD,
                onShown = callback::onAdShown,
                onFailed = callback::onAdShowFailed,
                onDismissed = callback::onAdDismissed
            )
        } else{
            AdsManagerX.showInterstitial(
                activity = appCompat,
                adConfigManager = AdConfigManager.FO_INTER_SPLASH_AD,
                onShown = callback::onAdShown,
                onFailed = callback::onAdShowFailed,
                onDismissed = callback::onAdDismissed
            )
        }
    }
}
