/*
 * Reads feature flags from Firebase Remote Config for the language screen and loads that screen's
 * native ad. fetchRemoteConfig takes the shared Remote Config instance, registers configDefaults,
 * starts fetchAndActivate and gives the result to a ConfigCompleteHandler. That handler receives
 * this service, the activity, the binding and the flag callback. showLanguageNativeAd is static
 * and can be called on its own with a large-or-small choice.
 */
package com.garvira.vpn.proxy.presentation.language.data.services;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garvira.vpn.proxy.databinding.ActivityLanguageBinding;
import com.garvira.vpn.proxy.databinding.LayoutNativeDefaultAdsBinding;

import java.util.Map;

import javax.inject.Singleton;

import com.garvira.vpn.proxy.presentation.introScreen.data.services.ConfigCompleteHandler;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;

@Singleton
public final class LanguageFirebaseConfigService {
    
    /**
     * All three keys default to false, so any key the server does not supply reads as false.
     */
    public final Map<String, Object> configDefaults = MapsKt.mapOf(
        new Pair<>("should_show_onboarding_screen", false),
        new Pair<>("should_show_iap_full_screen_and_dialog", false),
        new Pair<>("large_native_config_key", false)
    );
    
    /**
     * Stays null until fetchRemoteConfig assigns the shared instance.
     */
    public FirebaseRemoteConfig remoteConfig;
    public boolean isReady = true;
    /**
     * The large-native flag of the last successful fetch; a failed fetch shows the ad by it.
     */
    public boolean isShouldShowAdmobNativeAd;

    /**
     * Fetches and activates Remote Config over these defaults. ConfigCompleteHandler then loads
     * the native ad and, after a successful fetch, hands the onboarding, full-screen IAP and
     * large-native flags to onFlags.
     */
    public void fetchRemoteConfig(AppCompatActivity activity, ActivityLanguageBinding binding,
                                  Function3 onFlags) {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The defaults are registered before the fetch starts, so missing server keys fall back to
        // these false values.
        remoteConfig.setDefaultsAsync(configDefaults);
        Task task = remoteConfig.fetchAndActivate();
        // Passing the activity scopes the listener to it: the Tasks API removes such a listener
        // when the activity stops.
        task.addOnCompleteListener(activity, new ConfigCompleteHandler(this, activity, binding, onFlags, 1));
    }
    
    public static void showLanguageNativeAd(AppCompatActivity activity,
                                             ActivityLanguageBinding binding,
                                             boolean isLargeNative) {
        // Users who are offline or premium get no ad, and the method returns before it touches the
        // binding.
        if (!com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences.isNetworkConnected(activity) 
            || com.garvira.vpn.proxy.appLevel.prefrences.AppPreferences.isPremium(activity))
            return;

        LayoutNativeDefaultAdsBinding nativeAdsBinding = binding.nativeAdsLayout;
        // The flag only picks the layout label, "native large" or "native small". Both paths use
        // the same LANGUAGE_NATIVE config, and a null nativeAdsLayout skips loading.
        if (isLargeNative) {
            if (nativeAdsBinding != null) {
                com.garvira.vpn.proxy.appLevel.extensions.ActivityKt.loadNativeAdDefaults(
                    activity, nativeAdsBinding, "native large", null, com.hm.admanagerx.AdConfigManager.LANGUAGE_NATIVE
                );
            }
        } else {
            if (nativeAdsBinding != null) {
                com.garvira.vpn.proxy.appLevel.extensions.ActivityKt.loadNativeAdDefaults(
                    activity, nativeAdsBinding, "native small", null, com.hm.admanagerx.AdConfigManager.LANGUAGE_NATIVE
                );
            }
        }
    }
}
