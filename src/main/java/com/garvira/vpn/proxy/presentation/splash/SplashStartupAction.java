/*
 * Kotlin Function0 callback that runs one splash step on a SplashActivity, chosen by the integer
 * id fixed at construction; every branch returns Unit. Id 0 calls the activity's own loadAd and
 * maybePreloadInterConnect, then requests the home native ad through the AdsManagerX singleton,
 * plus the onboarding and language native ads when their preference checks pass. Any other id only
 * sets the activity's isLoaded field.
 */
package com.garvira.vpn.proxy.presentation.splash;

import com.hm.admanagerx.AdConfigManager;
import com.hm.admanagerx.AdsManagerX;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplashStartupAction implements Function0 {
    public final int actionId;
    public final SplashActivity activity;

    public SplashStartupAction(SplashActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    // Action 0 starts ad loading and preloads the native ads of screens not yet shown; other actions mark the splash as loaded.
    @Override
    public final Object invoke() {
        int i = this.actionId;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                this.activity.loadAd();
                this.activity.maybePreloadInterConnect();
                AdsManagerX.INSTANCE.loadAd(this.activity, AdConfigManager.HOME_NATIVE, null, null, null);
                // An absent flag reads as false, so on first run this ad is requested whenever
                // getShouldShowOnBoardingScreen is true; once the flag is stored as true, the ad
                // is skipped.
                if (!this.activity.getSharedPreferences("TurboVPN", 0).getBoolean("is_onboarding_shown", false) && this.activity.getShouldShowOnBoardingScreen()) {
                    AdsManagerX.INSTANCE.loadAd(this.activity, AdConfigManager.ONBOARDING_NATIVE, null, null, null);
                }
                if (!this.activity.getSharedPreferences("TurboVPN", 0).getBoolean("is_language_shown", false) && this.activity.getShouldShowLanguageScreen()) {
                    AdsManagerX.INSTANCE.loadAd(this.activity, AdConfigManager.LANGUAGE_NATIVE, null, null, null);
                }
                return unit;
            case 1:
                this.activity.isLoaded = true;
                return unit;
            default:
                this.activity.isLoaded = true;
                return unit;
        }
    }
}
