/*
 * Reads Remote Config flags for the intro screen and loads the intro native ad in small or large
 * form. fetchRemoteConfig must run before shouldShowLargeNative can return anything but false,
 * since remoteConfig stays null until then. loadIntroNativeAd is static and uses no fetched state,
 * only the network and premium checks from AppPreferences.
 */
package com.garvira.vpn.proxy.presentation.introScreen.data.services;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.hm.admanagerx.AdConfigManager;
import com.garvira.vpn.proxy.appLevel.extensions.ActivityKt;
import com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences;
import com.garvira.vpn.proxy.databinding.ActivityIntroBinding;
import com.garvira.vpn.proxy.databinding.LayoutNativeDefaultAdsBinding;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

@Singleton
public final class FirebaseConfigService {
    public final boolean configEnabled;
    /**
     * Both keys default to false, so until a fetch activates other values the large native ad and
     * full-screen IAP flags read as off.
     */
    public final Map defaultConfigValues;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * The large-native flag ConfigCompleteHandler falls back on when a fetch fails.
     */
    public boolean isShouldShowAdmobNativeAd;

    @Inject
    public FirebaseConfigService() {
        Pair[] pairArr = new Pair[2];
        Boolean bool = Boolean.FALSE;
        pairArr[0] = new Pair("should_show_iap_full_screen_and_dialog", bool);
        pairArr[1] = new Pair("large_native_config_key", bool);
        this.defaultConfigValues = MapsKt.mapOf(pairArr);
        this.configEnabled = true;
    }

    /**
     * Fetches and activates Remote Config over these defaults. ConfigCompleteHandler then loads
     * the native ad and, after a successful fetch, hands the large-native and full-screen IAP
     * flags to onFlags.
     */
    public void fetchRemoteConfig(AppCompatActivity activity, ActivityIntroBinding binding,
                                  Function2<? super Boolean, ? super Boolean, Unit> onFlags) {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults are applied asynchronously and not awaited before fetchAndActivate starts. The
        // listener is registered against the activity, so it is removed if the activity stops
        // before the task completes.
        remoteConfig.setDefaultsAsync(defaultConfigValues);
        Task task = remoteConfig.fetchAndActivate();
        task.addOnCompleteListener(activity, new ConfigCompleteHandler(this, activity, binding, onFlags, 0));
    }

    public boolean shouldShowLargeNative() {
        // Returns false when fetchRemoteConfig has never run; otherwise returns the activated
        // value, or the false default.
        return remoteConfig != null && remoteConfig.getBoolean("large_native_config_key");
    }

    public static void loadIntroNativeAd(AppCompatActivity appCompatActivity, ActivityIntroBinding activityIntroBinding, boolean showLargeAd) {
        // No ad is requested when offline or for premium users; a null binding or null ad layout
        // also skips loading without error.
        if (AppPreferences.isNetworkConnected(appCompatActivity) && !AppPreferences.isPremium(appCompatActivity)) {
            // Both branches load into the same nativeAdLayout with placement ONBOARDING_NATIVE and
            // differ only in the layout label they pass.
            if (!showLargeAd) {
                if (activityIntroBinding != null) {
                    LayoutNativeDefaultAdsBinding layoutNativeDefaultAdsBinding = activityIntroBinding.nativeAdLayout;
                    if (layoutNativeDefaultAdsBinding != null) {
                        ActivityKt.loadNativeAdDefaults(appCompatActivity, layoutNativeDefaultAdsBinding, "native small", null, AdConfigManager.ONBOARDING_NATIVE);
                        return;
                    }
                    return;
                }
                return;
            }
            if (activityIntroBinding != null) {
                LayoutNativeDefaultAdsBinding layoutNativeDefaultAdsBinding2 = activityIntroBinding.nativeAdLayout;
                if (layoutNativeDefaultAdsBinding2 != null) {
                    ActivityKt.loadNativeAdDefaults(appCompatActivity, layoutNativeDefaultAdsBinding2, "native large", null, AdConfigManager.ONBOARDING_NATIVE);
                }
            }
        }
    }
}
